package bridge;

import java.util.Map;

/** The params object of a bridge call, as the page sent it. A missing key reads as empty. */
public interface BridgeParams {

    boolean hasKey(String key);

    ValueType getType(String key);

    String getString(String key);

    boolean getBoolean(String key);

    int getInt(String key);

    double getDouble(String key);

    /** A nested object, or null. getObject, getParams and optParams are the same read. */
    BridgeParams getMap(String key);

    BridgeParams getObject(String key);

    BridgeParams getParams(String key);

    BridgeParams optParams(String key);

    JsArrayValue getArray(String key);

    /** The raw value under key (String, Boolean, Number, Map, List), or null. */
    Object getValue(String key);

    /** The whole object as plain maps and lists. */
    Map<String, Object> getValue();

    KeyIterator keys();

    interface KeyIterator {
        boolean hasNextKey();

        String nextKey();
    }
}
