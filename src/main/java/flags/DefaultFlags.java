/*
 * Concrete Flags subclass that passes both options straight to the Flags constructor and its
 * check.
 */
package flags;

public final class DefaultFlags extends Flags {
   public DefaultFlags(boolean strict, boolean lenient) {
      super(strict, lenient);
   }
}
