/*
 * Extends TimeProvider with one method that returns a Joda DateTime.
 */
package abcde.known.unknown.who;

import org.joda.time.DateTime;

/**
 * 提供Joda时间。
 */
public interface DateTimeProvider extends TimeProvider {
    DateTime getDateTime();
}
