/*
 * Holds current and estimated earnings in both USD and credits, filled from JSON through Gson's
 * field names and shown through dollar-formatted getters. It is Parcelable by hand: writeToParcel
 * writes the four doubles in constructor order and EarningCreator reads them back in that same
 * order, so a field added or moved must change both together.
 */
package com.alrato.game2048.ui.dialog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, since Gson
 * finds fields by reflection.
 */
@Keep
data class EstimatedEarningModel(
    @SerializedName("currentEarningInUSD")
    var currentEarningInUSD: Double = 0.0,

    @SerializedName("currentEarningInCredits")
    var currentEarningInCredits: Double = 0.0,

    @SerializedName("estimatedEarningInUSD")
    var estimatedEarningInUSD: Double = 0.0,

    @SerializedName("estimatedEarningInCredits")
    var estimatedEarningInCredits: Double = 0.0

) : BaseObservable(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Formats to four decimals in the default locale, so 1.5 becomes "$1.5000" and the decimal
     * mark may be a comma.
     */
    val currentEarning get() = "$" + String.format("%.4f", currentEarningInUSD)

    val estimatedEarning get() = "$" + String.format("%.4f", estimatedEarningInUSD)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(currentEarningInUSD)
        dest.writeDouble(currentEarningInCredits)
        dest.writeDouble(estimatedEarningInUSD)
        dest.writeDouble(estimatedEarningInCredits)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EstimatedEarningModel> = EarningCreator()
    }

    class EarningCreator : Parcelable.Creator<EstimatedEarningModel> {
        override fun createFromParcel(parcel: Parcel): EstimatedEarningModel {
            // The positional reads depend on the write order in writeToParcel: current USD,
            // current credits, estimated USD, estimated credits.
            return EstimatedEarningModel(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<EstimatedEarningModel?> {
            return arrayOfNulls(size)
        }
    }
}
