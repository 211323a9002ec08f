// Stand-in for com.fenrinix.data.base.model.networkLayer.layerSpecifics.ApiError (the maker's ads
// library); only the type is named by the app.
package com.fenrinix.data.base.model.networkLayer.layerSpecifics

class ApiError
