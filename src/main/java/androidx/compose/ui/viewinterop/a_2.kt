// R8 name of androidx.compose.ui.viewinterop.AndroidView_androidKt:
// b(factory, modifier, onRelease, update, composer, changed) = AndroidView(factory, modifier, onReset = null,
// onRelease, update) (R8 folded the constant onReset out of the call).
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun b(factory: Function1<Any?, Any?>, modifier: Modifier, onRelease: Function1<Any?, Any?>, update: Function1<Any?, Any?>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AndroidView({ context: Context -> factory(context) as View }, modifier, null, { view -> onRelease(view) }, { view -> update(view) })
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
