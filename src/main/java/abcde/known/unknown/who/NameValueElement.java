package abcde.known.unknown.who;

import org.apache.http.NameValuePair;

/**
 * A name = value element with parameters, as in an HTTP header value.
 */
public interface NameValueElement {
  String getName();

  String getValue();

  NameValuePair[] getParameters();

  NameValuePair getParameterByName(String name);
}
