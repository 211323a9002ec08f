/*
 * Holds the stats the overlay displays, read from JSON by the serialized names and passed between
 * components as a Parcelable.
 */
package com.alrato.game2048.service

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppUserStates(

    @SerializedName("currency")
    val currency: String,

    @SerializedName("highMilestone")
    val highMilestone: Int,

    @SerializedName("highScore")
    val highScore: Int,

    @SerializedName("userBalance")
    val userBalance: String,

    @SerializedName("userBalanceWithCurrency")
    val userBalanceWithCurrency: String,

    @SerializedName("userCredits")
    val userCredits: Int,

    ) : Parcelable {

    /**
     * The write order here must match createFromParcel exactly: string, int, int, string, string,
     * int. Changing one side alone misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeInt(highMilestone)
        parcel.writeInt(highScore)
        parcel.writeString(userBalance)
        parcel.writeString(userBalanceWithCurrency)
        parcel.writeInt(userCredits)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppUserStates> {
        /**
         * Each string is asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): AppUserStates = AppUserStates(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
        )
        override fun newArray(size: Int): Array<AppUserStates?> = arrayOfNulls(size)
    }
}
