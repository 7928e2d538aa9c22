/*
 * ComposableLambda wrappers, each with a fixed integer key and flag false, around shared content
 * bodies.
 */
package app.join;

import app.runtime.ComposableLambda;

public abstract class ChatActionKeys {
 /**
  * ADD_KEY wraps the unlabeled back-icon button body, and BACK_KEY wraps the join-questions text
  * body.
  */
 public static final ComposableLambda ADD_KEY = new ComposableLambda(754658251, ChatActionInvoker.BACK_ICON, false);
 public static final ComposableLambda CANCEL_KEY = new ComposableLambda(845036548, LabeledButtonContent.S, false);
 public static final ComposableLambda CONFIRM_KEY = new ComposableLambda(-772403902, LabeledButtonContent.Q, false);
 public static final ComposableLambda REPLY_KEY = new ComposableLambda(676831253, LabeledButtonContent.R, false);
 public static final ComposableLambda BACK_KEY = new ComposableLambda(-837682211, ChatActionInvoker.JOIN_QUESTIONS, false);
}
