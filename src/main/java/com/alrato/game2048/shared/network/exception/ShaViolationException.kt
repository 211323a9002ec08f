/*
 * Unchecked exception whose message reports that the app signature check failed.
 */
package com.alrato.game2048.shared.network.exception

class ShaViolationException(message: String) : RuntimeException(message)
