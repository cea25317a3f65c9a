/*
 * Pairs a value with a name and an optional Android `Context`; `differsFrom` compares names
 * without regard to case.
 */
package app.config2;

import android.content.Context;

public class NamedConfig<T> {
    private String name;
    private T value;
    private Context context;

    public NamedConfig() {
    }

    public T getValue() {
        return this.value;
    }

    /**
     * Returns true whenever `name` is null, even if `otherName` is also null. For example, "Foo"
     * against "foo" gives false.
     */
    public boolean differsFrom(String otherName) {
        String name = this.name;
        return name == null || !name.equalsIgnoreCase(otherName);
    }

    public Context getContext() {
        return this.context;
    }

    public NamedConfig(String name, T value) {
        // Leaves `context` null.
        this(name, value, null);
    }

    public NamedConfig(String name, T value, Context context) {
        this.name = name;
        this.value = value;
        this.context = context;
    }
}
