package com.tt.ug.alvenix.game

import android.content.Context
import android.webkit.WebView

/**
 * The WebView that the growth browser pages and the pre-created pool make.
 */
class AlveNixWebView(context: Context) : WebView(context)
