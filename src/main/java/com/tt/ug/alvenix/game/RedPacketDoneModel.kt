/*
 * Carries one result between activities by writing its seventeen fields to a Parcel in declaration
 * order. The private constructor reads them back in the same order. Each string is read with an
 * empty-string fallback, so the non-null Kotlin fields hold even if the parcel yields null.
 */
package com.tt.ug.alvenix.game

import android.os.Parcel
import android.os.Parcelable

/**
 * What opening the new-user red packet gave (RedDoneApi's parse of the get_reward answer);
 * RedPacketDoneDialogActivity receives it as the "model" extra. Code 10009 (opened before) keeps
 * the defaults.
 */
data class RedPacketDoneModel(
    val code: Int = 0,
    val message: String = "",
    val rewardType: String = "",
    val rewardAmount: Int = 0,
    val hongbaoAmount: Int = 0,
    val taskRit: Int = 0,
    val adTaskKey: String = "",
    val displayTitle: String = "",
    val displayTag: String = "",
    val displayTitleFirst: String = "",
    val withdrawBtn: String = "",
    val adCashTaskKey: String = "",
    val adCashTaskMoney: Int = 0,
    val videoCashTaskKey: String = "",
    val videoCashTaskMoney: Int = 0,
    val takeCashType: Int = 1,
    val withdrawRit: Int = 0
) : Parcelable {

    /**
     * Must read exactly in writeToParcel's order. Adding or moving a field means changing both
     * places; otherwise every later field is read from the wrong slot.
     */
    private constructor(p: Parcel) : this(
        p.readInt(), p.readString() ?: "", p.readString() ?: "", p.readInt(), p.readInt(), p.readInt(),
        p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
        p.readString() ?: "", p.readString() ?: "", p.readInt(), p.readString() ?: "", p.readInt(),
        p.readInt(), p.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
        dest.writeString(rewardType)
        dest.writeInt(rewardAmount)
        dest.writeInt(hongbaoAmount)
        dest.writeInt(taskRit)
        dest.writeString(adTaskKey)
        dest.writeString(displayTitle)
        dest.writeString(displayTag)
        dest.writeString(displayTitleFirst)
        dest.writeString(withdrawBtn)
        dest.writeString(adCashTaskKey)
        dest.writeInt(adCashTaskMoney)
        dest.writeString(videoCashTaskKey)
        dest.writeInt(videoCashTaskMoney)
        dest.writeInt(takeCashType)
        dest.writeInt(withdrawRit)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field that Android
     * looks up when it unparcels the "model" extra.
     */
    companion object CREATOR : Parcelable.Creator<RedPacketDoneModel> {
        override fun createFromParcel(source: Parcel) = RedPacketDoneModel(source)

        /**
         * Used when arrays of this model are unparcelled.
         */
        override fun newArray(size: Int) = arrayOfNulls<RedPacketDoneModel>(size)
    }
}
