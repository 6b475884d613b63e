/*
 * Plain holder that Gson fills as ApiException's nested sharedException.
 */
package cc.brilavel.customer.exceptions;

import java.util.HashMap;

public class SharedException
{
    public HashMap<String, String> messages = new HashMap<>();

    public String id;
}
