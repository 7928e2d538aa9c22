/*
 * Four more fixed-key ComposableLambda wrappers. KEY_A holds the back button labeled 返回, and the
 * others wrap LabeledButtonContent bodies.
 */
package app.join;

import app.runtime.ComposableLambda;

public abstract class ChatPanelKeys {
 public static final ComposableLambda KEY_A = new ComposableLambda(1416079180, ChatActionInvoker.BACK_TEXT, false);
 public static final ComposableLambda KEY_B = new ComposableLambda(1155007980, LabeledButtonContent.U, false);
 public static final ComposableLambda KEY_C = new ComposableLambda(-1817917886, LabeledButtonContent.T, false);
 public static final ComposableLambda KEY_D = new ComposableLambda(1451277754, LabeledButtonContent.V, false);
}
