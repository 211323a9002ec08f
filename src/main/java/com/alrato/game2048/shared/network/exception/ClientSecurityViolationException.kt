/*
 * Unchecked exception whose message explains that a rooted device or Frida was detected.
 */
package com.alrato.game2048.shared.network.exception

class ClientSecurityViolationException(message: String) : RuntimeException(message)
