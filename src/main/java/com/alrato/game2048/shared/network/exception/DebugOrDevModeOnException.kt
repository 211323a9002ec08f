/*
 * Unchecked exception whose message asks the user to disable the debugger or developer options.
 */
package com.alrato.game2048.shared.network.exception

class DebugOrDevModeOnException(message: String) : RuntimeException(message)
