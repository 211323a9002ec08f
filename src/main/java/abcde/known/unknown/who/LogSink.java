package abcde.known.unknown.who;

/**
 * Receives debug and warning messages with their format arguments.
 */
public interface LogSink {
  void d(String msg, Object... args);

  void w(String msg, Object... args);
}
