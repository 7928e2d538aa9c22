package app.export;

/**
 * Each field wraps one shared content object with a fixed integer key; all are built once at class
 * load with flag false.
 */
public abstract class ComposableSingletons {

   public static final d2.g_2 defaultContent;
   public static final d2.g_2 dialogContent;
   public static final d2.g_2 footerContent;
   public static final d2.g_2 overlayContent;
   public static final d2.g_2 topBarContent;
   public static final d2.g_2 bodyContent;


   static {
      final boolean flag = false;
      defaultContent = new d2.g_2(-786019364, ContentLambda.INSTANCE, flag);
      // The content variable is reused; each constructor call captures whatever it held at that
      // point.
      ActionContent content = ActionContent.REFRESH_BUTTON;
      topBarContent = new d2.g_2(2102974780, content, flag);
      content = ActionContent.EMPTY_ITEM;
      bodyContent = new d2.g_2(1924492747, content, flag);
      content = ActionContent.AGREE_BUTTON;
      footerContent = new d2.g_2(539684147, content, flag);
      content = ActionContent.OUTLINED_BUTTON;
      dialogContent = new d2.g_2(-860263951, content, flag);
      content = ActionContent.PLAIN_BUTTON;
      overlayContent = new d2.g_2(1656029759, content, flag);
   }
}
