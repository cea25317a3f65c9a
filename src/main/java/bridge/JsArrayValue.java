/*
 * Wraps a JSONArray from bridge params with reads by index built on opt* calls. A missing or
 * mismatched element gives an empty string, 0, false or null instead of an exception. Nested
 * arrays and objects are wrapped again. toList turns the elements into plain lists and maps
 * through JsonBridgeParams.plain.
 */
package bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** An array in a bridge call's params. */
public class JsArrayValue {

    private final JSONArray array;

    public JsArrayValue(JSONArray array) {
        this.array = array;
    }

    /**
     * The elements stay as JSON values (JSONObject, JSONArray, JSONObject.NULL), unlike the output
     * of toList.
     */
    public List<Object> items() {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.opt(i));
        }
        return items;
    }

    public ValueType getType(int index) {
        return JsonBridgeParams.typeOf(array.opt(index));
    }

    public JsArrayValue getArray(int index) {
        JSONArray value = array.optJSONArray(index);
        return value != null ? new JsArrayValue(value) : null;
    }

    public BridgeParams getObject(int index) {
        JSONObject value = array.optJSONObject(index);
        return value != null ? new JsonBridgeParams(value) : null;
    }

    public String getString(int index) {
        return array.optString(index);
    }

    public double getDouble(int index) {
        return array.optDouble(index, 0);
    }

    public int getInt(int index) {
        return array.optInt(index);
    }

    public boolean getBoolean(int index) {
        return array.optBoolean(index);
    }

    List<Object> toList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(JsonBridgeParams.plain(array.opt(i)));
        }
        return list;
    }
}
