/*
 * Carries the label and last result of SettingsFetcher.invoke across a suspension. On resume it
 * stores the value and marks label's sign bit as a resumed call. It then calls invoke again,
 * passing itself as the continuation.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TextKeyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SettingsFetcher settingsFetcher;

    public TextKeyContinuation(SettingsFetcher settingsFetcher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.settingsFetcher = settingsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.settingsFetcher.invoke(null, this);
    }
}
