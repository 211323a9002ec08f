/*
 * Models one withdrawal record as Gson maps it from JSON and as it moves between Android
 * components in a Parcel. The JSON id may arrive under "_id" or "id", and both fill the same
 * property. getFormattedDate turns the raw date text into a display string. writeToParcel and
 * CREATOR.createFromParcel must stay in step: fields are read back strictly by position, in the
 * order they were written.
 */
package com.velvera.withdrawfunds.ui.withdrawtransaction.model

import abcde.known.unknown.who.TimeFormatUtils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WalletLibTransactionHistory(
    @SerializedName(value = "_id", alternate = ["id"])
    var id: String? = null,
    
    @SerializedName("date")
    var date: String? = null,

    @SerializedName("paypalEmail")
    var email: String? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("withdrawBalanceWithCurrency")
    var withdrawBalanceWithCurrency: String?,

    @SerializedName("withdrawBalance")
    var amount: Double = 0.0,

    @SerializedName("status")
    var status: String? = "pending",

    @SerializedName("detail")
    var detail: String? = null,

    @SerializedName("isSend")
    var isSent: Boolean = false,

    @SerializedName("isShared")
    var isShared: Boolean = false,

    @SerializedName("isFailed")
    var isFailed: Boolean = false,

    @SerializedName("isPending")
    var isPending: Boolean = false,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("isWithNewShareFlow")
    var isWithNewShareFlow: Boolean = false,

    @SerializedName("presentOptionToShare")
    var presentOptionToShare: Boolean = false
) : Parcelable {

    /**
     * Returns formatted date for display
     */
    fun getFormattedDate(): String {
        // A null or empty date gives "" with no parse attempt. Any other text goes through toLong,
        // which throws NumberFormatException for non-digit text such as "12:30", so date is
        // expected to hold only digits.
        return date?.takeIf { it.isNotEmpty() }?.let {
            TimeFormatUtils.formatTimestamp(it.toLong(), "dd-MM-yyyy hh:mm aa")
        } ?: ""
    }

    // --- Parcelable implementation ---

    override fun describeContents(): Int = 0

    /**
     * This order is the Parcel layout, and createFromParcel reads it back in the same sequence.
     * Adding, removing or reordering a field means changing both places. Booleans are written as 1
     * or 0 ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(date)
        dest.writeString(email)
        dest.writeString(currency)
        dest.writeString(withdrawBalanceWithCurrency)
        dest.writeDouble(amount)
        dest.writeString(status)
        dest.writeString(detail)
        dest.writeInt(if (isSent) 1 else 0)
        dest.writeInt(if (isShared) 1 else 0)
        dest.writeInt(if (isFailed) 1 else 0)
        dest.writeInt(if (isPending) 1 else 0)
        dest.writeString(image)
        dest.writeInt(if (isWithNewShareFlow) 1 else 0)
        dest.writeInt(if (presentOptionToShare) 1 else 0)
    }

    companion object {
        const val SUCCESS = "Success"
        const val FAILED = "Failed"
        const val PENDING = "Pending"

        @JvmField
        val CREATOR: Parcelable.Creator<WalletLibTransactionHistory> =
            object : Parcelable.Creator<WalletLibTransactionHistory> {
                // The values go to the constructor by position, so the read order must match both
                // the parameter order and the write order. Any nonzero int reads back as true.
                override fun createFromParcel(parcel: Parcel): WalletLibTransactionHistory {
                    return WalletLibTransactionHistory(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<WalletLibTransactionHistory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
