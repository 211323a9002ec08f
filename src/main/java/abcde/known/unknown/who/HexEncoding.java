package abcde.known.unknown.who;

public final class HexEncoding {
  private static final char[] DIGITS = "0123456789abcdef".toCharArray();

  private HexEncoding() {
  }

  /**
   * Writes the value as 16 lower-case hex digits, most significant first, from offset on.
   */
  public static void writeLong(long value, char[] dest, int offset) {
    for (int i = 15; i >= 0; i--) {
      dest[offset + i] = DIGITS[(int) (value & 0xF)];
      value >>>= 4;
    }
  }
}
