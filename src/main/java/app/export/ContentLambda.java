/*
 * Stateless composable content, shared through INSTANCE, that passes w5_2.a() and a fixed label to
 * n1_2.b unless the skip test below succeeds.
 */
package app.export;

import app.util.w5_2;

import kotlin.Unit;

import s1.n1_2;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {

   public static final ContentLambda INSTANCE = new ContentLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      return i(composerArg, changedArg);
   }

   public final Object i(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // nothing changed and skipping is allowed: skip the group
      if((((Number)changedArg).intValue() & 3) == 2 && composer.B()) {
         composer.R();
      } else {
         n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
      }

      return Unit.INSTANCE;
   }
}
