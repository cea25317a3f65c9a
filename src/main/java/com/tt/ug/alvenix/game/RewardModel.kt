package com.tt.ug.alvenix.game

import android.os.Parcel
import android.os.Parcelable

/**
 * What a task's done dialog shows: CommonDoneDialog binds it, and CommonDoneDialogActivity
 * receives it as the "model" extra. Status 0 is a success. The two dialogs name the title parts,
 * the ad switch and the button text each in their own way (title/subtitle, isVideoReward,
 * confirmText in the dialog; prefix/highlight, adEnabled, message in the activity).
 */
data class RewardModel(
    val status: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val prefix: String = "",
    val highlight: String = "",
    val tag: String = "",
    val buttonText: String = "",
    val schema: String = "",
    val isVideoReward: Boolean = false,
    val adEnabled: Boolean = false,
    val taskKey: String = "",
    val adRit: Int = 0,
    val amount: Int = 0,
    val confirmText: String = "",
    val message: String = ""
) : Parcelable {

    private constructor(p: Parcel) : this(
        p.readInt(), p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
        p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readInt() != 0, p.readInt() != 0,
        p.readString() ?: "", p.readInt(), p.readInt(), p.readString() ?: "", p.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(prefix)
        dest.writeString(highlight)
        dest.writeString(tag)
        dest.writeString(buttonText)
        dest.writeString(schema)
        dest.writeInt(if (isVideoReward) 1 else 0)
        dest.writeInt(if (adEnabled) 1 else 0)
        dest.writeString(taskKey)
        dest.writeInt(adRit)
        dest.writeInt(amount)
        dest.writeString(confirmText)
        dest.writeString(message)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RewardModel> {
        override fun createFromParcel(source: Parcel) = RewardModel(source)

        override fun newArray(size: Int) = arrayOfNulls<RewardModel>(size)
    }
}
