// Stand-in for com.fenrinix.data.ads.LibFaceTecStates (the maker's ads library): the outcome of a
// face verification, as the app reports it.
package com.fenrinix.data.ads

enum class LibFaceTecStates { SUCCESS, FAILED }
