/*
 * Declares one boolean test over a pair of CheckedItem values.
 */
package abcde.known.unknown.who;

public interface PairChecker {
  boolean check(CheckedItem m1, CheckedItem m2);
}
