/*
 * Turns bridge values into org.json trees: arrayToJson walks a JsArrayValue by index and
 * objectToJson walks BridgeParams by key, and each picks a typed getter from the ValueType
 * reported for that slot. The two methods call each other for nested arrays and objects, so a
 * structure is converted depth first and the recursion is as deep as the nesting. Entries of any
 * type not listed, and nested values that come back null, are left out of the result rather than
 * written as JSON null.
 */
package bridge.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import bridge.BridgeParams
import bridge.JsArrayValue
import bridge.ValueType

/**
 * JSON converter utility for bridge data serialization
 * Converts JsArrayValue/BridgeParams to org.json objects
 */
object JsonConverter {
    
    /**
     * Convert JsArrayValue to JSONArray
     * Handles nested structures; values of other types are skipped
     */
    @Throws(JSONException::class)
    fun arrayToJson(value: JsArrayValue): JSONArray {
        val jsonArray = JSONArray()
        
        // items() is only used for its indices; each value is read again below through the typed
        // getter for that index.
        value.items().forEachIndexed { index, _ ->
            val valueType = value.getType(index)
            
            // JSONArray.put appends, so a skipped item shrinks the result: a three-item source
            // whose middle item is skipped gives a two-item array with the third value now at
            // index 1.
            when (valueType) {
                ValueType.ARRAY -> {
                    // Handle nested arrays
                    val nestedArray = value.getArray(index)
                    // A null nested array appends nothing, which shifts later items down by one.
                    nestedArray?.let { nested ->
                        val jsonNestedArray = arrayToJson(nested)
                        jsonArray.put(jsonNestedArray)
                    }
                }
                
                ValueType.OBJECT -> {
                    // Handle nested objects
                    val nestedObject = value.getObject(index)
                    nestedObject?.let { nested ->
                        val jsonNestedObject = objectToJson(nested)
                        jsonArray.put(jsonNestedObject)
                    }
                }
                
                ValueType.STRING -> {
                    jsonArray.put(value.getString(index))
                }
                
                ValueType.DOUBLE -> {
                    // org.json rejects NaN and infinite doubles with JSONException, which is what
                    // the @Throws on this method declares.
                    jsonArray.put(value.getDouble(index))
                }
                
                ValueType.INT -> {
                    jsonArray.put(value.getInt(index))
                }
                
                ValueType.BOOLEAN -> {
                    jsonArray.put(value.getBoolean(index))
                }

                else -> {}
            }
        }
        
        return jsonArray
    }
    
    /**
     * Convert BridgeParams to JSONObject
     * Handles nested structures; values of other types are skipped
     */
    @Throws(JSONException::class)
    fun objectToJson(value: BridgeParams): JSONObject {
        val jsonObject = JSONObject()
        
        val keyIterator = value.keys()
        // Keys come in the iterator's order; JSONObject does not keep insertion order, and put
        // replaces any earlier value stored under the same name.
        while (keyIterator.hasNextKey()) {
            val keyName = keyIterator.nextKey()
            val valueType = value.getType(keyName)
            
            when (valueType) {
                ValueType.ARRAY -> {
                    // Handle nested arrays
                    val nestedArray = value.getArray(keyName)
                    nestedArray?.let { nested ->
                        val jsonNestedArray = arrayToJson(nested)
                        jsonObject.put(keyName, jsonNestedArray)
                    }
                }
                
                ValueType.OBJECT -> {
                    // Handle nested objects
                    val nestedObject = value.getObject(keyName)
                    // A null nested object leaves the key absent instead of mapping it to JSON
                    // null.
                    nestedObject?.let { nested ->
                        val jsonNestedObject = objectToJson(nested)
                        jsonObject.put(keyName, jsonNestedObject)
                    }
                }
                
                ValueType.STRING -> {
                    jsonObject.put(keyName, value.getString(keyName))
                }
                
                ValueType.DOUBLE -> {
                    // As in the array case, a NaN or infinite double makes put throw
                    // JSONException, which aborts the whole conversion.
                    jsonObject.put(keyName, value.getDouble(keyName))
                }
                
                ValueType.INT -> {
                    jsonObject.put(keyName, value.getInt(keyName))
                }
                
                ValueType.BOOLEAN -> {
                    jsonObject.put(keyName, value.getBoolean(keyName))
                }

                else -> {}
            }
        }
        
        return jsonObject
    }
}
