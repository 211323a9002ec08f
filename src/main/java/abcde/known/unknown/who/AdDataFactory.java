/*
 * Hands out a new AdData.Builder on each builder() call.
 */
package abcde.known.unknown.who;

import android.adservices.common.AdData;

public final class AdDataFactory {
    public static AdData.Builder builder() {
        return new AdData.Builder();
    }
}
