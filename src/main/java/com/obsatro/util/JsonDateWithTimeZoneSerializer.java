/*
 * Converts Date values to and from JSON strings for Gson using one Joda pattern with a numeric
 * zone offset. An empty string deserializes to null, and a null Date serializes to an empty
 * string.
 */
package com.obsatro.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JsonDateWithTimeZoneSerializer implements JsonDeserializer<Date>,
        JsonSerializer<Date> {
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        final String d = json.getAsString();
        if (d.length() == 0) {
            return null;
        }
        // parseLocalDate keeps only the date part, so the result is the start of that day in the
        // default zone.
        return DATE_FORMAT.parseLocalDate(d).toDate();
    }

    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        final String dateFormatAsString = src == null ? "" : DATE_FORMAT.print(src.getTime());

        return new JsonPrimitive(dateFormatAsString);
    }
}
