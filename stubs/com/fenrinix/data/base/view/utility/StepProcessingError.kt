// Stand-in for com.fenrinix.data.base.view.utility.StepProcessingError (the maker's ads library):
// why the download feature could not go on, with a message for the user.
package com.fenrinix.data.base.view.utility

enum class StepProcessingError(val errorMessage: String?) {
    APP_NOT_INSTALLED("The app is not installed."),
    AD_NOT_AVAILABLE("No ad is available."),
    AD_PRIORITY_NOT_MATCHED("No ad matches the priority."),
    API_ERROR("The ad server could not be reached."),
    AD_LIMIT_REACHED("The ad limit is reached."),
}
