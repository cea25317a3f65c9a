/*
 * Ad event listener in which implementers must supply onError2 and onData, the latter receiving a
 * payload of type T; every other event does nothing by default.
 */
package com.hk.zalratec.adcallback

interface AdCallback<T> {

    fun onRequest(adTag: String?) {

    }

    fun onLoaded(adTag: String?) {

    }

    fun onFailed(adTag: String?) {

    }

    fun onShown(
        adTag: String?, isFirst: Boolean, isSecond: Boolean
    ) {

    }

    fun onClicked(adTag: String?) {

    }


    fun onClosed(adTag: String?) {

    }

    fun onReward(adTag: String?) {

    }

    fun onError2(
        adTag: String?,
        code: Int,
        msg: String?
    )

    fun onData(
        adTag: String?,
        data: T
    )
}
