/*
 * Carries timer task data for short play viewing and can travel inside a Parcel between Android
 * components. writeToParcel and the Parcel constructor handle the same six fields in the same
 * order, and the format depends on that match.
 */
package com.tt.ug.alvenix.game

import android.os.Parcel
import android.os.Parcelable

class ShortPlayTimerTaskModel() : Parcelable {
    var availableGettingCashAmountText: String? = null // 可领现金数量

    var availableGettingCashMaxAmount: Int = 0 // 可领最大金额

    var residualTaskCount: Int = 0 // 用户可用任务次数

    var videoViewingDuration: Int = 0 // 视频观看时长

    /**
     * Defaults to 2000 with the no-argument constructor. The Parcel constructor overwrites it with
     * the written value.
     */
    var bubbleShownDuration: Long = 2000 //气泡显示时长，默认2000

    var adRit: String? = null // 短剧广告id

    /**
     * Reads must match writeToParcel in order and type. A field added on one side must be added on
     * the other at the same position, or every later value shifts.
     */
    constructor(parcel: Parcel) : this() {
        availableGettingCashAmountText = parcel.readString()
        availableGettingCashMaxAmount = parcel.readInt()
        residualTaskCount = parcel.readInt()
        videoViewingDuration = parcel.readInt()
        bubbleShownDuration = parcel.readLong()
        adRit = parcel.readString()
    }

    override fun toString(): String {
        return """ShortPlayTimerTaskModel
            [availableGettingCashAmountText = $availableGettingCashAmountText, availableGettingCashMaxAmount = $availableGettingCashMaxAmount, 
            residualTaskCount = $residualTaskCount, videoViewingDuration = $videoViewingDuration,
            bubbleShownDuration = $bubbleShownDuration, adRit = $adRit]
        """.trimIndent()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(availableGettingCashAmountText)
        parcel.writeInt(availableGettingCashMaxAmount)
        parcel.writeInt(residualTaskCount)
        parcel.writeInt(videoViewingDuration)
        parcel.writeLong(bubbleShownDuration)
        parcel.writeString(adRit)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a creator field by that name when it rebuilds a
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<ShortPlayTimerTaskModel> {
        override fun createFromParcel(parcel: Parcel): ShortPlayTimerTaskModel {
            return ShortPlayTimerTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<ShortPlayTimerTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
