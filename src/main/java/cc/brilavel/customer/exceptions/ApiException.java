/*
 * Holds the error a server call returned, decoded from the JSON body of a Retrofit failure, with a
 * default message used whenever decoding fails.
 */
package cc.brilavel.customer.exceptions;

import com.google.gson.Gson;

import org.apache.commons.io.IOUtils;

import retrofit.RetrofitError;

public class ApiException
{
    /**
     * This default survives when the JSON omits the field, because Gson builds the object through
     * the implicit no-arg constructor, which runs field initialisers.
     */
    private String message = "Erro na chamada ao servidor.";

    private SharedException sharedException;

    // -------------------------------------------------------------------------------------------------
    // Static

    public static ApiException parse(RetrofitError error)
    {
        ApiException e;

        // Any failure falls back to the default instance: a failure with no response makes
        // getResponse() null and throws, and malformed JSON throws from Gson.
        try
        {
            String body = IOUtils.toString(error.getResponse().getBody().in(), "UTF-8");
            e = new Gson().fromJson(body, ApiException.class);
            // An empty body parses to null, which gets the default instance as well.
            if (e == null)
                e = new ApiException();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            e = new ApiException();
        }

        return e;
    }

    // -------------------------------------------------------------------------------------------------
    // Getters / Setters

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public SharedException getSharedException()
    {
        return sharedException;
    }

    public void setSharedException(SharedException sharedException)
    {
        this.sharedException = sharedException;
    }

    // -------------------------------------------------------------------------------------------------
}
