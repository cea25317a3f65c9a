package com.melronia.ad.bidding

/** Constants of the custom bidding adapters. */
object Const {
    const val AD_BIDDING_TAG = "AdBidding"
}
