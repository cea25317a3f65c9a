/*
 * Subclasses the push SDK's PushService unchanged, so the app has its own service class.
 */
package com.velnodex.push.gt

import com.igexin.sdk.PushService

class GTPushService : PushService() {
}
