/*
 * Full-screen blocking dialog that shows a title and an animated progress spinner on a transparent
 * background. onCreate sets up the window both before and after the layout is inflated. The dialog
 * cannot be closed by touching outside it or by pressing back, so the code that shows it must call
 * dismiss itself.
 */
package com.tt.ug.alvenix.game

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import app.widget.LoadingDrawable
import com.bytedance.ug.luckycat_pangle_sdk.R

class LoadingDialog(val title: String, context: Context) :
    Dialog(context, R.style.pangrowth_alvenix_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        // requestFeature must run before setContentView, or the window throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        //布局延伸到状态栏下方，状态栏透明
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.alvenix_loading_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Matching the parent in both directions lets the transparent window cover the whole
        // screen, including the area under the status bar.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.alvenix_loading_tv).text = title
        findViewById<ProgressBar>(R.id.alvenix_loading_progressbar).indeterminateDrawable =
            LoadingDrawable()
    }

    /**
     * With no call to super, back presses never close the dialog.
     */
    override fun onBackPressed() {
        //屏蔽回退事件
    }

}
