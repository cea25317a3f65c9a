package util

import android.content.Context
import android.widget.Toast

/** Short toasts that only debug builds show (the callers check the debug flag). */
object DebugToaster {

    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
