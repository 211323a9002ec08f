/*
 * Declares a single source of a string key, which may return null.
 */
package abcde.known.unknown.who;

import androidx.annotation.Nullable;

public interface KeyProvider {

    @Nullable
    String getKey();
}
