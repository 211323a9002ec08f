// Stand-in for com.fenrinix.data.ads.AdProvider (the maker's ads library); only the type is named
// by the app.
package com.fenrinix.data.ads

interface AdProvider
