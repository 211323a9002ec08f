package abcde.known.unknown.who;

/**
 * A name = value element with parameters, as in an HTTP header value.
 */
public interface NameValueElement {
  String getName();

  String getValue();

  ElementParameter[] getParameters();

  ElementParameter getParameterByName(String name);
}
