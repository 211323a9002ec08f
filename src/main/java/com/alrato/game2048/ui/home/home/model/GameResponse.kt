/*
 * Carries a game's result to the UI: credits earned, a USD amount string, the Bet, a rating-dialog
 * flag and an optional estimated earning. Gson parses it, and it moves between components as a
 * Parcelable. Nested objects are flattened into the same Parcel, so writeToParcel and
 * createFromParcel must keep one field order.
 */
package com.alrato.game2048.ui.home.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.alrato.game2048.ui.dialog.EstimatedEarningModel

@Keep
data class GameResponse(
    @SerializedName("earnCredits")
    val earnCredits: Double = 0.0,
    @SerializedName("earnCreditsUSD")
    val earnedCreditsInUSD: String,
    @SerializedName("bet")
    val bet: Bet,
    @SerializedName("showRatingDialog")
    val showRatingDialog: Boolean,
    @SerializedName("estimatedWinningData")
    var estimatedEarning: EstimatedEarningModel?=null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(earnCredits)
        parcel.writeString(earnedCreditsInUSD)
        // The Bet's fields go straight into this parcel with no class header, so createFromParcel
        // reads them back by calling Bet.CREATOR directly.
        bet.writeToParcel(parcel,flags)
        parcel.writeInt(if (showRatingDialog)1 else 0)
        // A 0 or 1 marker comes before the optional estimate so the reader knows whether to parse
        // it.
        if (estimatedEarning==null)parcel.writeInt(0)else {
            parcel.writeInt(1)
            estimatedEarning!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameResponse> {
        override fun createFromParcel(parcel: Parcel): GameResponse {
            return GameResponse(
                parcel.readDouble(),
                parcel.readString()!!,
                Bet.CREATOR.createFromParcel(parcel),
                parcel.readInt()!=0,
                if (parcel.readInt()==0)null else EstimatedEarningModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GameResponse?> {
            return arrayOfNulls(size)
        }
    }
}
