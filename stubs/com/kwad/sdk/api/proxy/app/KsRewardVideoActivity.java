// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/** The SDK's reward-video activity; the stand-in shows nothing. */
public class KsRewardVideoActivity extends Activity {
}
