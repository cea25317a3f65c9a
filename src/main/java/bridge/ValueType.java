package bridge;

/** The JSON type of a value in BridgeParams or JsArrayValue. */
public enum ValueType {
    NULL, BOOLEAN, INT, DOUBLE, STRING, OBJECT, ARRAY
}
