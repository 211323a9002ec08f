/*
 * Holds a user's balance details together with an optional nested WalletLibTransactionHistory,
 * which Gson fills from the "withdrawData" key. It extends BaseObservable so data binding can
 * observe it. It also parcels itself with the nested history written inline, straight after a
 * presence flag.
 */
package com.velvera.withdrawfunds.ui.withdrawtransaction.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

@Keep
data class WalletLibWithdrawTransaction(
    var userCredits: Int = 0,
    var userBalance: String? = null,
    var userBalanceOld: String? = null,
    var requestedMoney: String? = null,
    var currency: String? = null,
    var userBalanceWithCurrency: String? = null,

    @SerializedName("presentOptionToShare")
    var presentOptionToShare: Boolean = false,

    @SerializedName("withdrawData")
    var transactionHistory: WalletLibTransactionHistory? = null
) : BaseObservable(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userCredits)
        dest.writeString(userBalance)
        dest.writeString(userBalanceOld)
        dest.writeString(requestedMoney)
        dest.writeString(currency)
        dest.writeString(userBalanceWithCurrency)
        dest.writeInt(if (presentOptionToShare) 1 else 0)

        // The history is first copied to a local val because smart casts don't work on a mutable
        // property. A 1 flag is followed by the history's own fields, and a 0 flag is written
        // alone for null.
        val history = transactionHistory
        if (history != null) {
            dest.writeInt(1)
            history.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * A companion object named CREATOR becomes a static field called CREATOR, which is the name
     * Android's Parcel machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<WalletLibWithdrawTransaction> {
        override fun createFromParcel(parcel: Parcel): WalletLibWithdrawTransaction {
            return WalletLibWithdrawTransaction(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else WalletLibTransactionHistory.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WalletLibWithdrawTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
