package app.painter

import android.os.Handler

/**
 * The main thread's handler, on which PainterCallback schedules a drawable's frames; made on first
 * use by MainHandlerProvider.
 */
internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider)
