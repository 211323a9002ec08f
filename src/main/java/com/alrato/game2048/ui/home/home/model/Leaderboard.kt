/*
 * Holds a ranked list of LeaderboardData entries, an optional entry for the current user and a
 * timeLeft value, parsed by Gson and passed along as a Parcelable. Both parcel methods lay out the
 * list, the user entry and timeLeft in one fixed order, so a new field must go in the same place
 * in both.
 */
package com.alrato.game2048.ui.home.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Leaderboard(
    @SerializedName("leaderBoard")
    val leaderBoard:List<LeaderboardData>,
    @SerializedName("userMember")
    val userMember:LeaderboardData?=null,
    @SerializedName("timeLeft")
    val timeLeft:Long

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size followed by each entry, without per-entry presence markers
        parcel.writeInt(leaderBoard.size)
        for (data in leaderBoard) {
            data.writeToParcel(parcel, flags)
        }
        // 0 means there is no user entry, while 1 is followed by that entry's fields, matching the
        // check at the read side.
        if (userMember==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            userMember.writeToParcel(parcel,flags)
        }
        parcel.writeLong(timeLeft)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Leaderboard> {
        override fun createFromParcel(parcel: Parcel): Leaderboard {
            // The count written first both sizes the ArrayList and sets how many entries are read.
            // A count of 0 gives an empty list and moves straight on to the user-entry marker.
            val size = parcel.readInt()
            val list = ArrayList<LeaderboardData>(size)
            repeat(size) {
                list.add(LeaderboardData.CREATOR.createFromParcel(parcel))
            }
            val userMember = if (parcel.readInt()==0) null else LeaderboardData.CREATOR.createFromParcel(parcel)
            val timeLeft = parcel.readLong()
            return Leaderboard(list, userMember, timeLeft)
        }

        override fun newArray(size: Int): Array<Leaderboard?> {
            return arrayOfNulls(size)
        }
    }
}
