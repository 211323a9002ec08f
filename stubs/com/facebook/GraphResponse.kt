// Stand-in for com.facebook.GraphResponse (facebook-core): the answer of a Graph request, with no
// JSON when the request failed.
package com.facebook

import org.json.JSONObject

class GraphResponse(val jsonObject: JSONObject?)
