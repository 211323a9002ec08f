// Stand-in for com.fenrinix.data.base.view.downloadfeature.model.ThemeConfig (the maker's ads
// library); only the type is named by the app.
package com.fenrinix.data.base.view.downloadfeature.model

class ThemeConfig
