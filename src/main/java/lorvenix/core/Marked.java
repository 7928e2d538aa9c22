/*
 * Declares no members, so implementing it adds no behavior to a type.
 */
package lorvenix.core;

public interface Marked {
}
