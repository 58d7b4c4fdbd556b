/*
 * Wraps an org.json array so callers can index it; get converts each element through
 * JsonObject.wrap, while getObject throws on an element that is not an object.
 */
package unnamed;

import org.json.JSONArray;

/**
 * A JSON array from a server response; see JsonObject.
 */
public final class JsonArray {
    private final JSONArray json;

    JsonArray(JSONArray json) {
        this.json = json;
    }

    public final int size() {
        return json.length();
    }

    public final Object get(int index) {
        // opt yields null for an index out of range, and wrap passes that null on.
        return JsonObject.wrap(json.opt(index));
    }

    public final JsonObject getObject(int index) {
        return new JsonObject(json.getJSONObject(index));
    }
}
