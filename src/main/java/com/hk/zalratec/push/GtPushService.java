/*
 * Registers the push SDK's PushService under this app's class name, adding no behaviour.
 */
package com.hk.zalratec.push;

import com.igexin.sdk.PushService;

public class GtPushService extends PushService {
}
