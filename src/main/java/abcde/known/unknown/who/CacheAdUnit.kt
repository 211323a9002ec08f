/*
 * Identifies an ad unit by size, placement id and ad unit type; equals, hashCode and toString all
 * use these same three values, so units that compare equal also hash alike in maps and sets.
 */
package abcde.known.unknown.who

import com.criteo.publisher.model.AdSize
import com.criteo.publisher.util.AdUnitType

open class CacheAdUnit(open val size: AdSize, open val placementId: String, open val adUnitType: AdUnitType) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CacheAdUnit) return false
    if (size != other.size) return false
    if (placementId != other.placementId) return false
    return adUnitType == other.adUnitType
  }

  override fun hashCode(): Int =
      ((size.hashCode() * 31 + placementId.hashCode()) * 31 + adUnitType.hashCode())

  override fun toString(): String = "CacheAdUnit(size=$size, placementId=$placementId, adUnitType=$adUnitType)"

}
