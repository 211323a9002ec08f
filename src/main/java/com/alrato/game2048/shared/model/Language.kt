package com.alrato.game2048.shared.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A language the app offers: its display name and its locale code.
 */
@Keep
data class Language(
    val name: String,
    val locale: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(locale)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel) = Language(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }

        /**
         * The languages the app's texts exist in; the first is the default.
         */
        fun supportedLanguages(): ArrayList<Language> = arrayListOf(Language("English", "en"), Language("Español", "es"))
    }
}
