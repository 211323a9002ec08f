package abcde.known.unknown.who;

import java.util.Locale;

public final class SizeUtils {
  private static final String UNITS = "KMGTPE";

  private SizeUtils() {
  }

  /**
   * The size in a unit of powers of base, with two decimals and the unit: 3221225472 bytes in
   * base 1024 and unit "G" give "3.00 G". An unknown unit leaves the size as it is.
   */
  public static String formatSize(long size, int base, String unit) {
    int exponent = UNITS.indexOf(unit) + 1;
    return String.format(Locale.US, "%.2f %s", size / Math.pow(base, exponent), unit);
  }

  /**
   * The number a formatted size starts with: "3.00 G" gives 3.0.
   */
  public static double toNumber(String formatted) {
    return Double.parseDouble(formatted.trim().split(" ")[0]);
  }
}
