// Stand-in for the growth (luckycat) SDK's view API (not served): told of a shown view's events (e.g. "dismiss").
package com.bytedance.ug.sdk.luckycat.api.view

interface IEventListener {
    fun onEvent(eventName: String, data: MutableMap<String, String>?)
}
