/*
 * Compose content bodies chosen by kind. Kind 0 draws the text 加入前回答问题, kind 1 draws a back-icon
 * button with no label, and any other kind draws a back-icon button labeled 返回. Each branch skips
 * its group when the low two bits of changed equal 2 and the composer reports skipping.
 */
package app.join;

import app.composition.Composer;
import app.functions.SuspendFunction2;
import app.ui.material.ButtonComposable;
import app.ui.material.TextKt;
import app.util.BackIcons;
import kotlin.Unit;

public final class ChatActionInvoker implements SuspendFunction2 {
 /**
  * The three shared instances are wrapped by ChatActionKeys and ChatPanelKeys.
  */
 public static final ChatActionInvoker JOIN_QUESTIONS = new ChatActionInvoker(0);
 public static final ChatActionInvoker BACK_ICON = new ChatActionInvoker(1);
 public static final ChatActionInvoker BACK_TEXT = new ChatActionInvoker(2);
 public final int kind;

 public ChatActionInvoker(int kind) {
  this.kind = kind;
 }

 @Override
 public Object invoke(Object p1, Object p2) {
  Composer composer = (Composer) p1;
  int changed = ((Number) p2).intValue();
  switch (kind) {
   case 0:
    if ((changed & 3) == 2 && composer.isSkipping()) {
     composer.skipToGroupEnd();
     break;
    } else {
     TextKt.Text("加入前回答问题", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
     return Unit.INSTANCE;
    }
   case 1:
    if ((changed & 3) == 2 && composer.isSkipping()) {
     composer.skipToGroupEnd();
     break;
    } else {
     ButtonComposable.Button(BackIcons.getBackIcon(), (String) null, null, 0L, composer, 48, 12);
     return Unit.INSTANCE;
    }
   default:
    if ((changed & 3) == 2 && composer.isSkipping()) {
     composer.skipToGroupEnd();
     break;
    } else {
     ButtonComposable.Button(BackIcons.getBackIcon(), "返回", null, 0L, composer, 48, 12);
     return Unit.INSTANCE;
    }
  }
  return Unit.INSTANCE;
 }
}
