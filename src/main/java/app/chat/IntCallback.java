package app.chat;

/**
 * Boxes value into an Integer and passes it to callback. Both modes do the same and return
 * kotlin.Unit.INSTANCE.
 */
public final class IntCallback implements kotlin.jvm.functions.Function0 {
  public final int mode;
  public final kotlin.jvm.functions.Function1 callback;
  public final int value;

  public IntCallback(final kotlin.jvm.functions.Function1 callback, final int value, final int mode) {
    this.mode = mode;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public final Object invoke() {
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
    return kotlin.Unit.INSTANCE;
  }
}
