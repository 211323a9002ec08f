/*
 * Holds one leaderboard entry that Gson fills from JSON through the @SerializedName keys, and lets
 * that entry pass between Android components as a Parcelable. writeToParcel writes the fifteen
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, so the
 * two must change together. The CREATOR field gives the framework a LeaderboardCreator that builds
 * each entry through that constructor.
 */
package com.alrato.game2048.ui.home.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardData(
    @SerializedName("typeOfGame")
    val typeOfGame: Int,
    @SerializedName("_id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("weekId")
    val weekId: String,
    @SerializedName("weekName")
    val weekName: String,
    @SerializedName("gamesWinForWeek")
    val gamesWinForWeek: Int,
    @SerializedName("userPhoto")
    val userPhoto: String,
    @SerializedName("date")
    val date: Long,
    @SerializedName("reward")
    val reward: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("isMyUser")
    val isMyUser: Boolean,
    @SerializedName("time")
    val time: Long,
    @SerializedName("score")
    val score: Long
) : Parcelable {

    // constructor parcel inflator
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
    )


    /**
     * No file descriptors are written, so no content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every string written here is a non-null property, so the constructor's readString()!! calls
     * hold for parcels made by this method.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(typeOfGame)
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(username)
        dest.writeString(weekId)
        dest.writeString(weekName)
        dest.writeInt(gamesWinForWeek)
        dest.writeString(userPhoto)
        dest.writeLong(date)
        dest.writeString(reward)
        dest.writeString(currency)
        dest.writeInt(position)
        // The Boolean goes in as an Int, and the constructor reads any nonzero value as true, so
        // true writes 1 and reads back as true.
        dest.writeInt(if (isMyUser) 1 else 0)
        dest.writeLong(time)
        dest.writeLong(score)
    }

    /**
     * This is a member extension, so it can only be called where a LeaderboardData is in scope; a
     * score of 2048 returns "2048".
     */
    fun LeaderboardData.getHighScore(): String {
        return score.toString()
    }

    class LeaderboardCreator : Parcelable.Creator<LeaderboardData> {
        override fun createFromParcel(parcel: Parcel): LeaderboardData {
            return LeaderboardData(parcel)
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<LeaderboardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardData> =
            LeaderboardData.LeaderboardCreator()
    }
}
