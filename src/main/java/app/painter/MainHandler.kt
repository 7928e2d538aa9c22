package app.painter

import android.os.Handler
import android.os.Looper

/**
 * The main thread's handler, on which PainterCallback schedules a drawable's frames; made on first
 * use.
 */
internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
