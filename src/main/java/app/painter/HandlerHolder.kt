package app.painter

import android.os.Handler

/**
 * The main-thread Handler the painter callbacks post to, created on first use by
 * [MainHandlerProvider].
 */
object HandlerHolder {
    val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider.INSTANCE)
}
