/*
 * Copies objects by serializing them to JSON with a shared Gson and parsing that JSON back as the
 * requested class, so the result is a new instance built from the serialized fields.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;

public class JsonConverter {
    private static JsonConverter instance;
    private static Gson gson;

    public static JsonConverter getInstance() {
        if (instance == null) {
            // The static gson is assigned only here, on the first call, together with the
            // instance.
            gson = GsonHelper.getGson();
            instance = new JsonConverter();
        }
        return instance;
    }

    ;

    /**
     * Returns null when parsing throws JsonSyntaxException; other exceptions reach the caller.
     */
    public <T> T convert(T entity, Class<T> type) {
        T returnValue = null;
        try {
            String json = gson.toJson(entity);
            returnValue = gson.fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            AppUtils.logException(ex);
        }
        return returnValue;
    }

    ;

    /**
     * Null input gives null. If a conversion throws, the exception is logged and the items
     * converted so far are returned.
     */
    public <T> List<T> convertList(List<T> entites, Class<T> type) {
        if (entites == null) {
            return null;
        }
        List<T> returnValue = new ArrayList<T>();
        try {
            for (T entity : entites) {
                returnValue.add(convert(entity, type));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return returnValue;
    }

    ;
}
