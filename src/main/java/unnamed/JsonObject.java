package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON object from a server response, read through org.json. get hands back a JsonObject or
 * JsonArray for nested values, the String for strings and null for JSON null.
 */
public final class JsonObject {
    private final JSONObject json;

    public JsonObject(String text) {
        this(new JSONObject(text));
    }

    public JsonObject() {
        this(new JSONObject());
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    static Object wrap(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        return value;
    }

    /**
     * True when the key is missing or holds JSON null.
     */
    public final boolean isNull(String key) {
        return json.isNull(key);
    }

    public final Object get(String key) {
        return wrap(json.opt(key));
    }

    public final String getString(String key) {
        return json.getString(key);
    }

    public final JsonObject getObject(String key) {
        return new JsonObject(json.getJSONObject(key));
    }

    public final JsonArray getArray(String key) {
        return new JsonArray(json.getJSONArray(key));
    }
}
