// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** The SDK's translucent activity; the stand-in shows nothing. */
public class Stub_Standard_Activity_T extends Activity {
}
