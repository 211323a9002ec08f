/*
 * Holds the result of a game session (a game string, an optional score and an end flag) and
 * carries it through Android Parcels. writeToParcel and the private constructor must write and
 * read the same fields in the same order.
 */
package com.alrato.game2048.shared.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EndSessionModel(
    val game: String? = null,
    val score: Long? = null,
    val isGameEnd: Boolean = false
) : Parcelable {
    /**
     * Reads in writer order: ints 1 then 42L rebuild score 42, while a leading 0 gives null and no
     * long is read.
     */
    private constructor(parcel: Parcel) : this(
        game = parcel.readString(),
        score = if (parcel.readInt() == 0) null else parcel.readLong(),
        isGameEnd = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(game)
        // A leading 0 marks a missing score, 1 is followed by the value
        val score = score
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(score)
        }
        // The flag travels as an int, and the reader maps any nonzero value to true.
        dest.writeInt(if (isGameEnd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EndSessionModel> {
            override fun createFromParcel(parcel: Parcel) = EndSessionModel(parcel)

            override fun newArray(size: Int): Array<EndSessionModel?> = arrayOfNulls(size)
        }
    }
}
