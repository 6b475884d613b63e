/*
 * Event payload carrying a single code string, fixed at construction and exposed read-only.
 */
package cc.brilavel.customerdata.events;

public class SmsAuthCodeReceivedEvent {

    private String code;

    public SmsAuthCodeReceivedEvent(String code) {

        this.code = code;

    }

    public String getCode() {
        return code;
    }

}
