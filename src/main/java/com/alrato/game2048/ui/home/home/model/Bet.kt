/*
 * Holds one game-session record that Gson fills from the JSON keys in @SerializedName, and lets it
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the nine fields in the same order, because a Parcel is read back strictly in
 * sequence. timeSpent builds a display string from the two session timestamps, whose constructor
 * defaults are 0.
 */
package com.alrato.game2048.ui.home.home.model

import abcde.known.unknown.who.formatSeconds
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

@Keep
data class Bet(
    @SerializedName("_id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("typeOfGame")
    var typeOfGame: Int,
    @SerializedName("date")
    val date: Long,
    @SerializedName("numberOfAttempts")
    val numberOfAttempts: Int,
    @SerializedName("canWatchVideo")
    val canWatchVideo: Boolean,
    @SerializedName("startTime")
    val gameSessionStartTime: Long = 0,
    @SerializedName("endTime")
    val gameSessionEndTime: Long = 0,

    ) : Parcelable {
    /**
     * The millisecond difference is cut down to whole seconds before formatting. For example,
     * start 1000 and end 66500 give 65500 ms, which becomes 65 s. With both timestamps left at 0,
     * it formats 0.
     */
    val timeSpent: String
        get() {
            val diffInSec: Long =
                TimeUnit.MILLISECONDS.toSeconds((gameSessionEndTime - gameSessionStartTime))
            return diffInSec.formatSeconds()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeInt(score)
        parcel.writeInt(typeOfGame)
        parcel.writeLong(date)
        parcel.writeInt(numberOfAttempts)
        // The Boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (canWatchVideo) 1 else 0)
        parcel.writeLong(gameSessionStartTime)
        parcel.writeLong(gameSessionEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bet> {
        override fun createFromParcel(parcel: Parcel): Bet {
            // Arguments follow the constructor's positional order, which matches the write order
            // above. A null string read from the parcel throws here through !!.
            return Bet(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Bet?> {
            return arrayOfNulls(size)
        }
    }
}
