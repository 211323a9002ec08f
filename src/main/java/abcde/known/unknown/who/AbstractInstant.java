package abcde.known.unknown.who;

import org.joda.convert.ToString;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.MutableDateTime;
import org.joda.time.field.FieldUtils;

/**
 * Base for instants defined by a millisecond value and a chronology.
 */
public abstract class AbstractInstant implements TimeInstant {

  /**
   * Compares this object with the specified object for order.  Returns a negative integer,
   * zero, or a positive integer as this object is earlier than, equal to,
   * or later than the specified object.
   *
   * @param instant an Instant to check against
   * @return the value {@code 0} if the {@code TimeInstant} objects
   * represent the same point in time;
   * a value less than {@code 0} if this {@code TimeInstant}
   * represents an instant that is before the specified instant;
   * a value greater than {@code 0} if this {@code TimeInstant}
   * represents an instant that is after the specified instant.
   */
  @Override
  public int compareTo(final TimeInstant instant) {
    // compareTo looks only at millis and ignores chronology, so it can return 0 for two instants
    // that equals reports as different.
    if (this == instant) {
      return 0;
    }
    // thisMillis holds the argument's millis and thisInstantMillis holds this object's millis,
    // despite the names.
    final long thisMillis = instant.getMillis();
    final long thisInstantMillis = getMillis();
    if (thisInstantMillis == thisMillis) {
      return 0;
    } else if (thisInstantMillis < thisMillis) {
      return -1;
    } else {
      return 1;
    }
  }

  /**
   * Is this instant before the instant passed in using the standard millisecond
   * instant comparison.
   *
   * @param instant an Instant to check against
   * @return true if the instant is before the millisecond instant passed in
   */
  @Override
  public boolean isBefore(final TimeInstant instant) {
    return isBefore(TimeUtils.getInstantMillis(instant));
  }

  public boolean isBefore(long instant) {
    return getMillis() < instant;
  }

  //-----------------------------------------------------------------------

  /**
   * Is the millisecond instant and the chronology of this instant equal to
   * those of the passed in instant.
   *
   * @param other the other instant, null returns false
   * @return true if the millisecond instants and chronologies are equal
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // Any TimeInstant can be equal, not only AbstractInstant subclasses, provided both millis and
    // chronology match.
    if (other instanceof TimeInstant == false) {
      return false;
    }
    final TimeInstant otherInstant = (TimeInstant) other;
    final long otherMillis = ((TimeInstant) other).getMillis();
    return getMillis() == otherMillis &&
        FieldUtils.equals(getChronology(), otherInstant.getChronology());
  }

  /**
   * A hashcode for the instant compatible with equals.
   *
   * @return a suitable hashcode
   */
  @Override
  public int hashCode() {
    // Folds the 64-bit millis into an int by XORing the high and low halves. For millis 2^32 + 5,
    // that is 1 ^ 5 = 4, then the chronology's hash is added.
    return (int) (getMillis() ^ (getMillis() >>> 32)) + getChronology().hashCode();
  }

  //-----------------------------------------------------------------------

  /**
   * Output the instant using the default date-time formatter.
   *
   * @return formatted string.
   */
  @Override
  @ToString
  public String toString() {
    return DateTimeFormats.defaultFormatter().print(this);
  }

  @Override
  public Instant toInstant() {
    // The result keeps only the millis, so chronology and zone are dropped.
    return new Instant(this.getMillis());
  }

  public DateTime toDateTime() {
    // Only the zone is kept here, not the chronology itself.
    return new DateTime(this.getMillis(), this.getZone());
  }

  public MutableDateTime toMutableDateTime() {
    return new MutableDateTime(this.getMillis(), this.getZone());
  }

  public DateTimeZone getZone() {
    return getChronology().getZone();
  }}
