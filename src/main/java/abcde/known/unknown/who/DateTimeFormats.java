package abcde.known.unknown.who;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Prints instants in their own chronology; the default prints ISO-8601 with millis and offset.
 */
public final class DateTimeFormats {
  private static final DateTimeFormats DEFAULT = new DateTimeFormats(ISODateTimeFormat.dateTime());

  public final DateTimeFormatter formatter;

  public DateTimeFormats(DateTimeFormatter formatter) {
    this.formatter = formatter;
  }

  public static DateTimeFormats defaultFormatter() {
    return DEFAULT;
  }

  public String print(TimeInstant instant) {
    return formatter.withChronology(instant.getChronology()).print(instant.getMillis());
  }
}
