/*
 * Requests call permissions through CallScreenUtils.requestCallPermissions using the navigator,
 * context and holder, then hands it a CallActionRunnable built on the stored CallManager. Mode 0
 * passes false and a runnable of kind 4. Any other mode passes true and kind 6.
 */
package app.chat;

import android.content.Context;
import app.call.CallManager;

public final class RequestAction implements kotlin.jvm.functions.Function0
{

    public final int mode;

    public final CallManager request;

    public final d.m_2 navigator;

    public final Context context;
    public final androidx.compose.runtime.MutableState holder;

    public RequestAction( final CallManager request, final d.m_2 navigator, final Context context, final androidx.compose.runtime.MutableState holder, final int mode )
    {
        this.mode = mode;
        this.request = request;
        this.navigator = navigator;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final Object invoke()
    {
        switch ( this.mode )
        {
            case 0:
            {
                // A new runnable is created on each invoke, so no runnable state carries between
                // calls.
                CallScreenUtils.requestCallPermissions( this.navigator, this.context, this.holder, false, new CallActionRunnable( this.request, 4 ) );
                break;
            }
            default:
            {
                CallScreenUtils.requestCallPermissions( this.navigator, this.context, this.holder, true, new CallActionRunnable( this.request, 6 ) );
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
