package app.ui2

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.WardrobeItem
import androidx.compose.foundation.lazy.LazyItemScope
import z0.X
import z0.l
import z0.q

class WardrobeItemContent(
    val items: List<WardrobeItem>,
    val user: Me?,
    val selectedState: MutableState<String>,
    val onItemClick: kotlinx.coroutines.CoroutineScope,
    val context: Context,
    val editingState: MutableState<com.talvovia.app2.data.WardrobeResponse?>,
    val deletingState: MutableState<WardrobeItem?>
 ): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * index must lie in 0 until items.size and composer must be a non-null z0.o, or this throws.
     */
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        val composerImpl = composer as z0.o
        // Paired with q(false) at the end; an early return between them would skip that call.
        composerImpl.X(-988201276)
        // Surface for one entry, using the theme's shape and color
        val shape = (composerImpl.l(v0.b4_2.a) as androidx.compose.material3.Shapes).medium
        val color = (composerImpl.l(v0.u0_2.a) as androidx.compose.material3.ColorScheme).surface
        // Every entry shares the same selected, editing and deleting state holders.
        v0.z4_2.a(
            null, shape, color, 0L, 0.0f, 1f, null,
            h1.b_2.c(
                -1471900731,
                ShopScreenLambda(
                    user,
                    item,
                    selectedState,
                    onItemClick,
                    context,
                    editingState,
                    deletingState
                // The row is called through its composable invoke (ShopScreenLambda is no Function2), from a plain
                // (Composer, Int) block: handed a composable lambda itself, the remembered lambda passed it its own
                // "unchanged" bits, so that inner lambda skipped and the rows kept their old item.
                ).let { row -> val content: @androidx.compose.runtime.Composable () -> Unit = { row() }; { c: Composer, _: Int -> (content as (Composer, Int) -> Unit)(c, 0) } },
                composerImpl
            ),
            composerImpl, 12779520, 89
        )
        composerImpl.q(false)
    }
}
