package app.export;

import app.util.w5_2;

import qd.a0_2;

import s1.n1_2;

public final class ContentLambda implements fe.e_2 {

   /**
    * Holds no state, so every caller can share this one instance.
    */
   public static final ContentLambda INSTANCE = new ContentLambda();

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      v1.n_2 composer = (v1.n_2)composerArg;
      // nothing changed and skipping is allowed: skip the group
      if((((Number)changedArg).intValue() & 3) == 2 && composer.B()) {
         composer.R();
      } else {
         // Runs whenever the skip test fails, including any changed value whose low two bits are
         // not 2.
         n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
      }

      return a0_2.a;
   }
}
