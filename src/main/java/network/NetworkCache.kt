package network

import android.content.Context
import java.io.File

/** Where NetworkClient's HTTP cache lives: a folder in the app's cache directory. */
object NetworkCache {
    fun cacheDir(context: Context?): File = File(context?.cacheDir, "network_client")
}
