/*
 * Pairs a value with a string key so callers can test, ignoring case, whether another key differs
 * from the stored one.
 */
package app.holder;

import android.content.Context;

public class TaggedValue<T>{
    private String key;
    private T value;
    public TaggedValue(String key,T value){
        this(key,value,null);
    }

    public T getValue() {
        return value;
    }

    /**
     * A null stored key counts as different from every key.
     */
    public boolean isDifferent(String key) {
        if(this.key != null && this.key.equalsIgnoreCase(key)){
            return false;
        }
        return true;
    }
    public TaggedValue(String key, T value, Context ctx) {
        this.key = key;
        this.value = value;
    }
}
