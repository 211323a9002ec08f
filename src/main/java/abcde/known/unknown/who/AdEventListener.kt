/*
 * Callbacks for an ad's lifecycle; only onRewarded has a default, empty body.
 */
package abcde.known.unknown.who

import com.fenrinix.data.ads.AdProvider

interface AdEventListener {
    fun onProviderSet(adProvider: AdProvider)
    fun onAdLoaded()
    fun onRewarded() {}
    fun onAdClosed()
}
