// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads;

import android.app.Activity;

/** The SDK's landing-page activity; the stand-in shows nothing. */
public class PortraitADActivity extends Activity {
}
