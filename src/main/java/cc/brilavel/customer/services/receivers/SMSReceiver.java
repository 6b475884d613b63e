/*
 * Scans the messages in an incoming SMS broadcast for an access-code text and posts the captured
 * four-character code to EventHub as an SmsAuthCodeReceivedEvent, stopping at the first match.
 */
package cc.brilavel.customer.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.SmsAuthCodeReceivedEvent;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String authMessagePattern = "Codigo de acesso [A-Z\\s]+: ([A-Z0-9]{4})";
        Bundle bundle = intent.getExtras();
        Object[] pdus = (Object[]) bundle.get("pdus");

        for (int i = 0; i < pdus.length; i++) {
            SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String messageBody = msg.getDisplayMessageBody();

            // matches() needs the whole body to fit the pattern, so any extra text around it makes
            // the message fail.
            if (messageBody.matches(authMessagePattern)) {
                // The whole body is replaced by group 1, so code holds only the four uppercase
                // letters or digits.
                String code = messageBody.replaceAll(authMessagePattern, "$1");
                EventHub.postEvent(new SmsAuthCodeReceivedEvent(code));
                break;
            }
        }
    }
}
