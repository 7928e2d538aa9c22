/*
 * Builds six shared composable lambda holders once, at class load, so callers can reuse them
 * rather than create new ones on each composition. Each holder pairs a fixed integer key with the
 * same false flag and a content function: defaultContent wraps the ContentLambda singleton, and
 * the other five wrap ActionContent constants.
 */
package app.export;

public abstract class ComposableSingletons {

   public static final androidx.compose.runtime.internal.ComposableLambdaImpl defaultContent;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl dialogContent;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl footerContent;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl overlayContent;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl topBarContent;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl bodyContent;


   static {
      final boolean flag = false;
      defaultContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-786019364, flag, ContentLambda.INSTANCE);
      // One local is reassigned between constructions; each holder keeps the value it was given,
      // so later reassignment does not change earlier holders.
      ActionContent content = ActionContent.REFRESH_BUTTON;
      topBarContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(2102974780, flag, content);
      content = ActionContent.EMPTY_ITEM;
      bodyContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(1924492747, flag, content);
      content = ActionContent.AGREE_BUTTON;
      footerContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(539684147, flag, content);
      content = ActionContent.OUTLINED_BUTTON;
      dialogContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-860263951, flag, content);
      content = ActionContent.PLAIN_BUTTON;
      overlayContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(1656029759, flag, content);
   }
}
