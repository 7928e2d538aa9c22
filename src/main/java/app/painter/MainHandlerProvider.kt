/*
 * Returns a new Handler on the main thread's Looper each time it is invoked.
 */
package app.painter

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
