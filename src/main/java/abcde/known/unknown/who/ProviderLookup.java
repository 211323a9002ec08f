package abcde.known.unknown.who;

import java.util.Collection;

/**
 * Finds providers by name; null when none has the name.
 */
public interface ProviderLookup {
  Provider findByName(String name);

  Collection<Provider> values();
}
