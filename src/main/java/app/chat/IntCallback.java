package app.chat;

/**
 * Boxes value into an Integer and passes it to callback. Both modes do the same and return
 * qd.a0_2.a.
 */
public final class IntCallback implements fe.a_2 {
  public final int mode;
  public final fe.c_2 callback;
  public final int value;

  public IntCallback(final fe.c_2 callback, final int value, final int mode) {
    this.mode = mode;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public final Object b() {
    switch (this.mode) {
      case 0:{
        final Integer n = this.value;
        this.callback.invoke(n);
        break;
      }
      default:{
        final Integer n2 = this.value;
        this.callback.invoke(n2);
        break;
      }
    }
    return qd.a0_2.a;
  }
}
