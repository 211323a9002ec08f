// Stand-in for com.fenrinix.data.ads.AdType (the maker's ads library): the kinds of full-screen ad.
package com.fenrinix.data.ads

enum class AdType { Interstitial, Rewarded }
