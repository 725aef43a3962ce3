/*
 * Holds one lazily built Gson for the app, set up with a Date adapter that reads ISO-8601 strings
 * and writes through AppUtils.formatIsoDate, and with HTML escaping off. The Retrofit converter
 * and BaseSyncDao's sync payloads both use it.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class GsonHelper {
    /**
     * Built on the first getGson call and reused after that.
     */
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // parse datetime format.
            builder.registerTypeAdapter(Date.class, new WcfCalendarDeserializer());
            builder.disableHtmlEscaping();
            gson = builder.create();
        }
        return gson;
    }

    public static class WcfCalendarDeserializer implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseDate(jsonElement, type, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeDate((Date) src, typeOfSrc, context);
        }

        /**
         * Accepts ISO date-time forms; a string with no offset is read in the device's default
         * time zone. Empty strings give null.
         */
        public Date parseDate(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            try {
                String jsonDate = jsonElement.getAsString();
                if (jsonDate != null && jsonDate.length() > 0) {
                    return ISODateTimeFormat.dateTimeParser()
                            .withZone(DateTimeZone.getDefault())
                            .parseDateTime(jsonDate)
                            .toDate();
                }
            } catch (Exception ex) {
                // Ngày ko đúng định dạng thì trả về null.
                return null;
            }
            return null;
        }

        /**
         * Formatting is left entirely to AppUtils.formatIsoDate.
         */
        public JsonElement serializeDate(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(AppUtils.formatIsoDate(src));
        }
    }
}
