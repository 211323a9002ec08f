/*
 * Holds a survey response mapped by Gson, with the two counts read from snake_case JSON keys and
 * transactions, surveys and text optional.
 */
package abcde.known.unknown.who

import com.google.gson.annotations.SerializedName

data class SurveyModel(
    var status: String,

    @SerializedName("count_available_surveys")
    private var availableSurveysCount: Int = 0,

    @SerializedName("count_returned_surveys")
    private var returnedSurveysCount: Int = 0,

    var transactions: Array<SurveyTransaction>? = null,

    var surveys: Array<Survey>? = null,

    var text: SurveyText? = null

)
