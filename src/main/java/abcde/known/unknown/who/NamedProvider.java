package abcde.known.unknown.who;

/**
 * A provider that knows its own name.
 */
public interface NamedProvider extends Provider {
  String getName();
}
