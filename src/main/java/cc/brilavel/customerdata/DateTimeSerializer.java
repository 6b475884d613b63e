/*
 * Gson adapter that reads and writes Joda DateTime values as UTC timestamps with second precision.
 * register attaches it to a GsonBuilder, as API.getRestAdapter does.
 */
package cc.brilavel.customerdata;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime>
{
    private static final DateTimeFormatter DATE_TIME_FORMATTER = ISODateTimeFormat.dateTime().withZoneUTC();

    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // Keeps only the first 19 characters, the yyyy-MM-ddTHH:mm:ss part, and appends .000Z, so
        // fractional seconds and any offset are dropped and the time is read as UTC. A shorter
        // string throws StringIndexOutOfBoundsException.
        return DATE_TIME_FORMATTER.parseDateTime(json.getAsString().substring(0, 19) + ".000Z");
    }

    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context)
    {
        // The UTC printer yields yyyy-MM-ddTHH:mm:ss.SSSZ; cutting at 19 characters and adding Z
        // drops the milliseconds.
        return new JsonPrimitive(DATE_TIME_FORMATTER.print(src).substring(0, 19) + "Z");
    }

    /**
     * Registers Joda DateTime serialization and deserialization on the given builder.
     */
    public static GsonBuilder register(GsonBuilder builder)
    {
        if (builder == null)
        {
            throw new NullPointerException("builder cannot be null");
        }

        // Add date time
        builder.registerTypeAdapter(new TypeToken<DateTime> () {}.getType(), new DateTimeSerializer());

        return builder;
    }
}
