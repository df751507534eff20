/*
 * Supplies a new Handler on the main looper each time it is invoked; INSTANCE is a shared
 * zero-arity instance.
 */
package app.painter

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

class MainHandlerProvider(arity: Int) : Lambda<Handler>(arity), () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val INSTANCE: MainHandlerProvider = MainHandlerProvider(0)
    }
}
