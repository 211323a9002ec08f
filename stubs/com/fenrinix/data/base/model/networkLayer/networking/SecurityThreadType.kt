// Stand-in for com.fenrinix.data.base.model.networkLayer.networking.SecurityThreadType (the maker's
// ads library): the kinds of threat to the device's security the app shows alerts for.
package com.fenrinix.data.base.model.networkLayer.networking

enum class SecurityThreadType { ROOT_DETECTION, SCRIPT_INJECTION_TOOL_DETECTION, DEV_MODE_DETECTION }
