package abcde.known.unknown.who;

import org.joda.time.DateTimeUtils;

public final class TimeUtils {
  private TimeUtils() {
  }

  /**
   * The instant's millis; a null instant stands for now.
   */
  public static long getInstantMillis(TimeInstant instant) {
    return instant == null ? DateTimeUtils.currentTimeMillis() : instant.getMillis();
  }
}
