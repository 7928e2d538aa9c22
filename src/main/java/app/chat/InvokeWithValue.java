package app.chat;

/**
 * Passes the stored string unchanged to callback. Both modes do the same, and b() always returns
 * qd.a0_2.a.
 */
public final class InvokeWithValue implements fe.a_2 {
  public final int mode;
  public final fe.c_2 callback;
  public final String value;

  public InvokeWithValue(final fe.c_2 callback, final String value, final int mode) {
    this.mode = mode;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public final Object b() {
    switch (this.mode) {
      case 0:{
        this.callback.invoke(this.value);
        break;
      }
      default:{
        this.callback.invoke(this.value);
        break;
      }
    }
    return qd.a0_2.a;
  }
}
