/*
 * Pair of mutually exclusive options, strict and lenient; DEFAULT has both off.
 */
package flags;

public class Flags {

   public static final DefaultFlags DEFAULT = new DefaultFlags(false, false);
   public final boolean strict;
   public final boolean lenient;


   public Flags(boolean strict, boolean lenient) {
      this.strict = strict;
      this.lenient = lenient;
      // Only strict and lenient both true is rejected; the other three combinations are accepted.
      if(strict && lenient) {
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   static {
      new Flags(true, false);
      new Flags(false, true);
   }
}
