/*
 * WebChromeClient subclass that overrides nothing, so every callback keeps its default behaviour.
 */
package abcde.known.unknown.who;

import android.webkit.WebChromeClient;

public final class WebChromeClientImpl extends WebChromeClient {

}
