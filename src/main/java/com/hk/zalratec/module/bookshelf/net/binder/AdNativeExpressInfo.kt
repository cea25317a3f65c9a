/*
 * Holds a NativeAdModel together with its integer adPos; it has no behavior.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import com.hk.zalratec.ad.entity.NativeAdModel

class AdNativeExpressInfo(val adModel: NativeAdModel, val adPos: Int) {
}
