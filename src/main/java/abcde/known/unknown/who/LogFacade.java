/*
 * Static logging front that forwards debug and warn calls to the LogSink set on INSTANCE, dropping
 * messages while none is set.
 */
package abcde.known.unknown.who;

public final class LogFacade {

    public static final LogFacade INSTANCE = new LogFacade();

    public LogSink logger;

    public static void debug(final String msg, final Object... args) {
        LogSink logger = INSTANCE.logger;
        if (logger != null) {
            logger.d(msg, args);
        }
    }

    public static void warn(final String msg, final Object... args) {
        LogSink logger = INSTANCE.logger;
        if (logger != null) {
            logger.w(msg, args);
        }
    }
}
