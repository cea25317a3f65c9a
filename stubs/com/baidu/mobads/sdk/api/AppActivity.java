// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

/** The SDK's landing-page activity; the stand-in shows nothing. */
public class AppActivity extends Activity {
}
