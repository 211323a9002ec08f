package abcde.known.unknown.who;

import org.apache.http.NameValuePair;

/**
 * HttpCore's name = value pair under the app's name.
 */
public interface ElementParameter extends NameValuePair {
}
