package app.chat;

import lorvenix.core.ChatMessage;

/**
 * Renders one message through CallScreenUtils.renderMessage with the stored arguments. Both modes
 * run identical code.
 */
public final class ParamsInvoker implements fe.e_2 {
  public final int mode;
  public final ChatMessage repository;
  public final fe.c_2 onFirst;
  public final fe.c_2 onSecond;
  public final String label;
  public final fe.c_2 onThird;
  public final fe.c_2 onFourth;
  public final fe.a_2 onFallback;

  public ParamsInvoker(ChatMessage repository, fe.c_2 onFirst, fe.c_2 onSecond, String label, fe.c_2 onThird, fe.c_2 onFourth, fe.a_2 onFallback, int changedFlags, int mode) {
    this.mode = mode;
    this.repository = repository;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.label = label;
    this.onThird = onThird;
    this.onFourth = onFourth;
    this.onFallback = onFallback;
  }

  @Override
  public final Object i(final Object o, final Object o2) {
    switch (this.mode) {
      case 0:{
        final v1.n_2 composer = (v1.n_2)o;
        final int updateChangedFlags = v1.b_2.C(1);
        CallScreenUtils.renderMessage(this.repository, this.onFirst, this.onSecond, this.label, this.onThird, this.onFourth, this.onFallback, composer, updateChangedFlags);
        break;
      }
      default:{
        final v1.n_2 composer2 = (v1.n_2)o;
        final int updateChangedFlags2 = v1.b_2.C(1);
        CallScreenUtils.renderMessage(this.repository, this.onFirst, this.onSecond, this.label, this.onThird, this.onFourth, this.onFallback, composer2, updateChangedFlags2);
        break;
      }
    }
    return qd.a0_2.a;
  }
}
