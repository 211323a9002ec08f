/*
 * Indexes the given providers by name in a concurrent map and answers lookups and listings from
 * it. A later provider with a duplicate name replaces the earlier one.
 */
package abcde.known.unknown.who;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NamedRegistry implements ProviderLookup {
  public final Map<String, Provider> registry;

  public NamedRegistry(NamedProvider... providers) {
    registry = new ConcurrentHashMap<>(providers.length);
    for (NamedProvider provider : providers) {
      registry.put(provider.getName(), provider);
    }
  }

  @Override
  public Provider findByName(String name) {
    // Returns null for an unknown name; a null name throws NullPointerException.
    return registry.get(name);
  }

  @Override
  public Collection<Provider> values() {
    return registry.values();
  }
}
