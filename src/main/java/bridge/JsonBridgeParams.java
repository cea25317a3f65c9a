/*
 * Reads the page's JSON params through org.json's opt* calls, so an absent key gives an empty
 * string, false, 0 or null instead of throwing. typeOf and plain are shared with JsArrayValue.
 * typeOf sorts a JSON value into a ValueType, and plain turns nested objects and arrays into
 * LinkedHashMaps and Lists recursively.
 */
package bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** BridgeParams read from the JSON object a page sends with its call. */
public class JsonBridgeParams implements BridgeParams {

    private final JSONObject json;

    public JsonBridgeParams(JSONObject json) {
        // A null object is replaced by an empty one, so every read below finds no key instead of
        // failing.
        this.json = json != null ? json : new JSONObject();
    }

    static ValueType typeOf(Object value) {
        if (value instanceof Boolean) return ValueType.BOOLEAN;
        // Integer and Long are checked before Number, so whole numbers report INT. Any other
        // Number, such as a Double, reports DOUBLE.
        if (value instanceof Integer || value instanceof Long) return ValueType.INT;
        if (value instanceof Number) return ValueType.DOUBLE;
        if (value instanceof String) return ValueType.STRING;
        if (value instanceof JSONObject) return ValueType.OBJECT;
        if (value instanceof JSONArray) return ValueType.ARRAY;
        // Any other value reports NULL, including JSONObject.NULL and the null returned for a
        // missing key.
        return ValueType.NULL;
    }

    static Object plain(Object value) {
        if (value instanceof JSONObject) return new JsonBridgeParams((JSONObject) value).getValue();
        if (value instanceof JSONArray) return new JsArrayValue((JSONArray) value).toList();
        // JSONObject.NULL becomes a Java null, so the plain maps hold no org.json marker. All
        // other values pass through unchanged.
        if (value == JSONObject.NULL) return null;
        return value;
    }

    @Override
    public boolean hasKey(String key) {
        return json.has(key);
    }

    @Override
    public ValueType getType(String key) {
        return typeOf(json.opt(key));
    }

    @Override
    public String getString(String key) {
        return json.optString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    @Override
    public int getInt(String key) {
        return json.optInt(key);
    }

    @Override
    public double getDouble(String key) {
        // The 0 fallback replaces optDouble's default NaN for an absent or non-numeric value.
        return json.optDouble(key, 0);
    }

    @Override
    public BridgeParams getMap(String key) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? new JsonBridgeParams(value) : null;
    }

    @Override
    public BridgeParams getObject(String key) {
        return getMap(key);
    }

    @Override
    public BridgeParams getParams(String key) {
        return getMap(key);
    }

    @Override
    public BridgeParams optParams(String key) {
        return getMap(key);
    }

    @Override
    public JsArrayValue getArray(String key) {
        JSONArray value = json.optJSONArray(key);
        return value != null ? new JsArrayValue(value) : null;
    }

    @Override
    public Object getValue(String key) {
        return plain(json.opt(key));
    }

    @Override
    public Map<String, Object> getValue() {
        // The LinkedHashMap keeps the keys in the order json.keys() returns them.
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, plain(json.opt(key)));
        }
        return map;
    }

    @Override
    public KeyIterator keys() {
        final Iterator<String> keys = json.keys();
        return new KeyIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
