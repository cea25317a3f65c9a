/*
 * Offers a null check that throws a NullPointerException or hands the checked value back for
 * chaining.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.annotation.NonNull;

public final class Preconditions {
    @NonNull
    public static <T> T requireNonNull(@NonNull T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }
}
