/*
 * 128-bit identifier stored as two longs. It is ordered high part first, compared for equality by
 * both parts, and rendered as 32 hex characters with the high part before the low part.
 */
package abcde.known.unknown.who;

public final class TraceId implements Comparable<TraceId> {
  public static final TraceId INVALID = new TraceId(0, 0);

  public final long low;
  public final long high;

  public TraceId(long high, long low) {

    this.high = high;
    this.low = low;
  }


  @Override
  public int compareTo(TraceId o) {
    // Both parts compare as signed longs, so a high part of -1 sorts before 0 even though its hex
    // form is larger.
    if (high == o.high) {
      if (low == o.low) {
        return 0;
      }
      return low < o.low ? -1 : 1;
    }
    return high < o.high ? -1 : 1;
  }


  /**
   * The low part starts 16 characters after the high part, so dest needs room for 32 characters
   * from offset.
   */
  public void writeHex(char[] dest, int offset) {
    HexEncoding.writeLong(high, dest, offset);
    HexEncoding.writeLong(low, dest, offset + 16);
  }


  public String toHexString() {
    char[] chars = new char[32];
    writeHex(chars, 0);
    return new String(chars);
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TraceId)) {
      return false;
    }

    TraceId that = (TraceId) o;
    return this.high == that.high
            && this.low == that.low;
  }


  @Override
  public int hashCode() {
    int h = 1;
    // Each long is folded into an int by XOR of its upper and lower 32 bits, then combined
    // starting from 1 with multiplier 31.
    h = h * 31 + (int) (high ^ (high >>> 32));
    h = h * 31 + (int) (low ^ (low >>> 32));
    return h;
  }


  @Override
  public String toString() {
    return "TraceId{" + "traceId=" + toHexString() + "}";
  }
}
