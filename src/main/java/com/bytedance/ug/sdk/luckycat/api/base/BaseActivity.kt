/*
 * Base activity that adds itself to CrashHandler after super.onCreate and removes itself after
 * super.onDestroy, so each subclass instance is registered there between those two callbacks.
 */
package com.bytedance.ug.sdk.luckycat.api.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.ug.sdk.luckycat.utils.CrashHandler

/**
 * 基础 Activity，创建和销毁时在 CrashHandler 中登记
 */
open class BaseActivity : AppCompatActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashHandler.addActivity(this)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        CrashHandler.removeActivity(this)
    }
}
