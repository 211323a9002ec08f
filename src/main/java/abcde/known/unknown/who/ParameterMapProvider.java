package abcde.known.unknown.who;

import java.util.Collections;
import java.util.Map;

/**
 * Provides a map of string values.
 */
public interface ParameterMapProvider {

    /**
     * Utility implementation of {@code ParameterMapProvider} that returns an
     * empty map of {@code values}.
     */
    @Deprecated
    ParameterMapProvider EMPTY = new ParameterMapProvider() {

        @Override
        public Map<String, String> getValues() {
            // The shared immutable empty map; callers cannot add to it.
            return Collections.emptyMap();
        }
    };

    /**
     * The default {@code ParameterMapProvider} implementation.
     */
    ParameterMapProvider DEFAULT = new ParameterMap.Builder().build();

    /**
     * Provides the map of {@code values}.
     *
     * @return the map of {@code values}
     */
    Map<String, String> getValues();
}
