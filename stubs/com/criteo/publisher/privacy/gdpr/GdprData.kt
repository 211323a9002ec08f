// Stand-in for com.criteo.publisher.privacy.gdpr.GdprData (Criteo publisher SDK, not served): the
// consent string, whether GDPR applies (null when unknown) and the TCF version.
package com.criteo.publisher.privacy.gdpr

data class GdprData(val consentData: String, val gdprApplies: Boolean?, val version: Int)
