/*
 * Immutable value holding four constant fields: an SDK name, a numeric version, a version name and
 * a flavour. equals, hashCode and toString all cover these four fields.
 */
package abcde.known.unknown.who;

import kotlin.jvm.internal.Intrinsics;

public final class FrameworkInfo {
  public final String sdkName = "prodege-android";
  public final int sdkVersion = 207;
  public final String sdkVersionName = "7.0.0-beta07";
  public final String flavour = "googleplay";


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FrameworkInfo)) return false;
    FrameworkInfo frameworkInfo = (FrameworkInfo) o;
    // Intrinsics.areEqual compares with equals and treats two nulls as equal.
    if (!Intrinsics.areEqual(sdkName, frameworkInfo.sdkName)) return false;
    if (sdkVersion != frameworkInfo.sdkVersion) return false;
    if (!Intrinsics.areEqual(sdkVersionName, frameworkInfo.sdkVersionName)) return false;
    if (!Intrinsics.areEqual(flavour, frameworkInfo.flavour)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash folds the fields in order with multiplier 31. The version adds 207 before the
    // second multiplication, since Integer.hashCode of an int is the int itself. The flavour hash
    // is added last without being multiplied.
    int result = sdkName.hashCode() * 31;
    result = (Integer.hashCode(sdkVersion) + result) * 31;
    result = HashCodeUtil.combine(sdkVersionName, result, 31);
    return flavour.hashCode() + result;
  }

  @Override
  public String toString() {
    return "FrameworkInfo(sdkName=" + this.sdkName + ", " +
            "sdkVersion=" + this.sdkVersion + ", " +
            "sdkVersionName=" + this.sdkVersionName + ", "
            + "flavour=" + this.flavour + ")";
  }
}
