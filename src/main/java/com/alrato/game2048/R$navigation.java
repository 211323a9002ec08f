/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alrato.game2048;

public final class R$navigation {
  }
