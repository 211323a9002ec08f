/*
 * Holds six display fields for a tier entry, four strings and two Int values, read from JSON by
 * Gson under the given keys and passed between Android components as a Parcelable. Parcel writing
 * and reading are paired by position: writeToParcel writes tier, avatar, tierBadge, name,
 * tierPrice, earningPrice, and CREATOR reads them back in that same order.
 */
package com.alrato.game2048.shared.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubIntro(
    @SerializedName("tier")
    var tier: String = "",

    @SerializedName("avatar")
    var avatar: Int,

    @SerializedName("tier_badge")
    var tierBadge: Int,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("tierPrice")
    var tierPrice: String = "",

    @SerializedName("earningPrice")
    var earningPrice: String = ""

   ) : Parcelable {

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; swapping or adding a field on
     * one side only shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tier)
        dest.writeInt(avatar)
        dest.writeInt(tierBadge)
        dest.writeString(name)
        dest.writeString(tierPrice)
        dest.writeString(earningPrice)
    }

    companion object CREATOR : Parcelable.Creator<SubIntro> {
        /**
         * Each string is read with !!, so a parcel holding a null string throws
         * NullPointerException here; the writer only writes the non-null String fields, which
         * keeps this from happening.
         */
        override fun createFromParcel(parcel: Parcel): SubIntro {
            return SubIntro(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubIntro?> {
            return arrayOfNulls(size)
        }
    }
}
