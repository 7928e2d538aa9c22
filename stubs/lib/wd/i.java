// Bridge for kotlin's SuspendLambda (kotlin.coroutines.jvm.internal.SuspendLambda) under the minified
// name wd.i that lowered coroutine classes extend: R8 renamed the members they override, i(scope,
// completion) = Function2.invoke, j(value, completion) = create, n(result) = invokeSuspend.
package wd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i extends SuspendLambda {
    protected i(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Object i(Object value, Object completion);

    public abstract Continuation j(Object value, Continuation completion);

    public abstract Object n(Object result);

    public Object invoke(Object value, Object completion) {
        return i(value, completion);
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return j(value, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return n(result);
    }
}
