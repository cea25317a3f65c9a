/*
 * Parcels its fifteen fields in declaration order. Each Boolean is written as the int 1 or 0, and
 * any nonzero int is read back as true. A string read as null comes back empty.
 */
package com.tt.ug.alvenix.game

import android.os.Parcel
import android.os.Parcelable

/**
 * The new-user red packet as the popup list (RedPopupApi) or the task detail (RedDetailApi)
 * describe it; RedPacketDialogActivity receives it as the "model" extra.
 */
data class RedPacketModel(
    val code: Int,
    val canShow: Boolean = false,
    val maxAmount: Int = 8,
    val needsLogin: Boolean = false,
    val title: String = "",
    val moneyUnit: String = "",
    val tagText: String = "",
    val openIconUrl: String = "",
    val popupId: String = "",
    val needsRetainPopup: Boolean = true,
    val retainTagText: String = "",
    val actionType: Int = 1,
    val schemaUrl: String = "",
    val toastMessage: String = "",
    val readKey: String = ""
) : Parcelable {

    /**
     * Reads field by field in writeToParcel's order. Every value comes from the parcel here, so
     * the primary constructor's defaults apply only to models built in code.
     */
    private constructor(p: Parcel) : this(
        p.readInt(), p.readInt() != 0, p.readInt(), p.readInt() != 0, p.readString() ?: "",
        p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
        p.readInt() != 0, p.readString() ?: "", p.readInt(), p.readString() ?: "", p.readString() ?: "",
        p.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        // Each Boolean is written as an int because the constructor reads it back with readInt()
        // != 0.
        dest.writeInt(if (canShow) 1 else 0)
        dest.writeInt(maxAmount)
        dest.writeInt(if (needsLogin) 1 else 0)
        dest.writeString(title)
        dest.writeString(moneyUnit)
        dest.writeString(tagText)
        dest.writeString(openIconUrl)
        dest.writeString(popupId)
        dest.writeInt(if (needsRetainPopup) 1 else 0)
        dest.writeString(retainTagText)
        dest.writeInt(actionType)
        dest.writeString(schemaUrl)
        dest.writeString(toastMessage)
        dest.writeString(readKey)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so that Android finds it when the "model" extra is
     * unparcelled.
     */
    companion object CREATOR : Parcelable.Creator<RedPacketModel> {
        override fun createFromParcel(source: Parcel) = RedPacketModel(source)

        override fun newArray(size: Int) = arrayOfNulls<RedPacketModel>(size)
    }
}
