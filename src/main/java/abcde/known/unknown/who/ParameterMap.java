package abcde.known.unknown.who;

import java.util.Collections;
import java.util.Map;

/**
 * A fixed map of string values, made by {@link Builder}.
 */
public final class ParameterMap implements ParameterMapProvider {
  public final Map<String, String> values;

  public ParameterMap(Map<String, String> values) {
    this.values = Collections.unmodifiableMap(values);
  }

  @Override
  public Map<String, String> getValues() {
    return values;
  }

  /**
   * Builds a map with no values.
   */
  public static final class Builder {
    public ParameterMapProvider build() {
      return new ParameterMap(Collections.<String, String>emptyMap());
    }
  }
}
