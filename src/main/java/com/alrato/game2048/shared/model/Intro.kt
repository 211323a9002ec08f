/*
 * Holds the display strings of an intro screen together with span strings and a list of SubIntro
 * entries. Gson fills it by the serialized field names, BaseObservable makes it observable for
 * data binding, and it also travels through Android Parcels. writeToParcel writes six strings, the
 * span list, the avatar string and then the friends list. The private constructor reads them back
 * in that order, so any change must be made on both sides.
 */
package com.alrato.game2048.shared.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

@Keep
data class Intro(
    @SerializedName("image")
    var image: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("spent")
    var spent: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("spanText")
    var spanText: String,
    @SerializedName("spanList")
    var spanList: ArrayList<String>? = null,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("listOfFriends")
    var listOfFriends: ArrayList<SubIntro>? = ArrayList()
) : BaseObservable(), Parcelable {
    /**
     * The reads mirror the writer position by position. createStringArrayList returns null where
     * writeStringList received null, so a null spanList survives the round trip.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()!!,
        if (parcel.readInt() == 0)
            null
        else {
            val size = parcel.readInt()
            ArrayList<SubIntro>(size).apply {
                repeat(size) {
                    // Each SubIntro reads its own fields from the shared parcel, so its writer and
                    // creator must agree or every later read shifts.
                    add(SubIntro.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(image)
            writeString(title)
            writeString(spent)
            writeString(message)
            writeString(description)
            writeString(spanText)
            // This must stay in seventh position, because the reader calls createStringArrayList
            // between the sixth string and avatar.
            writeStringList(spanList)
            writeString(avatar)
            // A leading 0 marks a missing list, 1 is followed by its size and items
            if (listOfFriends == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(listOfFriends!!.size)
                listOfFriends!!.forEach {
                    // Items are written inline without a class name, which matches the direct
                    // SubIntro.CREATOR call on read; two friends give 1, 2 and then both items'
                    // fields.
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Intro> {
            override fun createFromParcel(parcel: Parcel) = Intro(parcel)

            override fun newArray(size: Int): Array<Intro?> = arrayOfNulls(size)
        }
    }
}
