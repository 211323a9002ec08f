package abcde.known.unknown.who;

import org.joda.time.Chronology;
import org.joda.time.Instant;

/**
 * An instant on the time-line: milliseconds from 1970-01-01T00:00:00Z, read in a chronology.
 */
public interface TimeInstant extends Comparable<TimeInstant> {
  long getMillis();

  Chronology getChronology();

  boolean isBefore(TimeInstant instant);

  Instant toInstant();
}
