// Stand-in for the BeiZi ad SDK (not served): only what the app calls; nothing is fetched.
package com.beizi.ad;

import android.app.Activity;

/** The SDK's landing-page activity; the stand-in shows nothing. */
public class AdActivity extends Activity {
}
