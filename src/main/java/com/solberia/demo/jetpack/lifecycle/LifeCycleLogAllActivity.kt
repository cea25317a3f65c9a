/*
 * Activity without a layout that attaches a LifeCycleListener in onCreate; an observer added there
 * is caught up to the current state, so ON_CREATE is logged as well.
 */
package com.solberia.demo.jetpack.lifecycle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class LifeCycleLogAllActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(LifeCycleListener())
    }
}
