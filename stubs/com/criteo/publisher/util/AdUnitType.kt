// Stand-in for com.criteo.publisher.util.AdUnitType (Criteo publisher SDK, not served); only the
// type is named by the app.
package com.criteo.publisher.util

enum class AdUnitType
