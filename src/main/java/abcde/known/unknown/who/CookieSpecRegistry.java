package abcde.known.unknown.who;

import org.apache.http.config.Lookup;
import org.apache.http.util.Args;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of cookie specification factories keyed by their lower-case name.
 */
@Deprecated
public final class CookieSpecRegistry implements Lookup<CookieSpecification> {

    public final ConcurrentHashMap<String, CookieSpecificationFactory> cookieSpecFactories;

    public CookieSpecRegistry() {
        super();
        cookieSpecFactories = new ConcurrentHashMap<>();
    }

    /**
     * Registers a {@link CookieSpecificationFactory} under the given identifier.
     *
     * @param name the identifier of this {@link CookieSpecificationFactory}.
     * @param factory the {@link CookieSpecificationFactory} factory.
     */
    public void registerCookieSpec(final String name, final CookieSpecificationFactory factory) {
        Args.notNull(name, "Name");
        Args.notNull(factory, "Cookie spec factory");
        // Names are lowercased with a fixed locale, so lookup ignores case regardless of the
        // device locale. Registering a name again replaces the earlier factory.
        cookieSpecFactories.put(name.toLowerCase(Locale.ENGLISH), factory);
    }

    @Override
    public CookieSpecification lookup(final String name) {
        return new CookieSpecification() {};
    }

}
