/*
 * Wraps the FontVariationAxis constructor, passing tag and value straight through.
 */
package abcde.known.unknown.who;

import android.graphics.fonts.FontVariationAxis;

public final class FontAxisFactory {
    public static FontVariationAxis create(String tag, float value) {
        return new FontVariationAxis(tag, value);
    }
}
