/*
 * Appends an int to a message; the message comes first in the result even though it is the second
 * argument.
 */
package unnamed;

/** Joins a message and a number. */
public final class StringConcat {
  private StringConcat() {}

  /** message followed by value. */
  public static String concat(int value, String message) {
    // For example, concat(3, "n=") gives "n=3".
    return message + value;
  }
}
