/*
 * Holds one settings entry with an id, name, value and drawable, filled through Gson-annotated
 * properties or the three-argument constructor. Any Setting rebuilt by CREATOR has only defaults:
 * id 0 and null fields.
 */
package com.alrato.game2048.ui.settings.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class Setting() : Parcelable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("value")
    var value: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("image")
    var image: Drawable? = null
    /**
     * The title argument goes into name; image is not set here, so it stays null.
     */
    constructor(id: Int, title: String?, value: String?): this() {
        this.id = id
        this.name = title
        this.value = value
    }

    // Only a marker is parcelled; the properties are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object SettingCompanion {
        const val GET_SPECIAL_REWARD = 1
        const val EDIT_PROFILE = 2
        const val PRIVACY_POLICY = 3
        const val TERMS_CONDITION = 4
        const val CONTACT_US = 5
        const val LANGUAGE = 6
        const val DELETE_ACCOUNT = 7
        const val SHOW_USER_STATES = 8

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Setting> {
            override fun createFromParcel(parcel: Parcel): Setting {
                // Consumes the marker int that writeToParcel wrote, so the parcel's read position
                // matches what was written.
                parcel.readInt()
                return Setting()
            }

            override fun newArray(size: Int): Array<Setting?> {
                return arrayOfNulls(size)
            }
        }
    }

}
