/*
 * Represents a milestone value with an optional highlight color and a selected flag that data
 * binding observes. Equality, hashing, toString and the parcel use only id, value and
 * highlightColor. Selection therefore never affects comparisons and is not carried across a
 * parcel.
 */
package com.alrato.game2048.service

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Milestone(
    @SerializedName("name")
    val id: Int = 0,

    @SerializedName("value")
    val value: Int = 0,

    @SerializedName("highlightColor")
    val highlightColor: String? = null,

    selected: Boolean = false,

    ) : BaseObservable(), Parcelable {

  /**
   * Bound views are told of each change.
   */
  @SerializedName(value = "selected")
  @get:Bindable
  var selected: Boolean = selected
    set(value) {
      // The field is set before notifyChange so that bound views read the new value.
      field = value
      notifyChange()
    }

  val valueText: String
    get() = value.toString()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(value)
    parcel.writeString(highlightColor)
  }

  override fun describeContents(): Int = 0

  /**
   * Two milestones that differ only in selected are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Milestone) return false

    if (id != other.id) return false
    if (value != other.value) return false
    if (highlightColor != other.highlightColor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + (highlightColor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Milestone(id=$id, value=$value, highlightColor=$highlightColor)"
  }

  companion object CREATOR : Parcelable.Creator<Milestone> {
    /**
     * Only three values are read, so selected takes its default of false in the copy.
     */
    override fun createFromParcel(parcel: Parcel): Milestone = Milestone(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun newArray(size: Int): Array<Milestone?> = arrayOfNulls(size)
  }
}
