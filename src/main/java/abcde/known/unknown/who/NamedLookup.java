package abcde.known.unknown.who;

import org.apache.http.config.Lookup;

/**
 * HttpCore's lookup by name under the app's name.
 */
public interface NamedLookup<T> extends Lookup<T> {
}
