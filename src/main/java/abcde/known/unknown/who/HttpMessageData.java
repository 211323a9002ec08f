package abcde.known.unknown.who;

import org.apache.http.HttpMessage;

/**
 * HttpCore's message under the app's name.
 */
public interface HttpMessageData extends HttpMessage {
}
