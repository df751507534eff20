// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it), and of androidx.compose.foundation.CanvasKt:
// a(modifier, onDraw, composer, changed) = Canvas(modifier, onDraw).
@file:Suppress("UNCHECKED_CAST")

package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.SpeakerNotesOff
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** The cached icon the inlined icon definition builds once (the icon getter's backing field). */
    @JvmField
    var q: ImageVector? = null

    /** Icons.Filled.CallEnd */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.CallEnd

    /** Icons.Filled.Info */
    @JvmStatic
    fun i(): ImageVector = Icons.Filled.Info

    /** Icons.Filled.Mic */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Mic

    /** Icons.Filled.Payments */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Payments

    /** Icons.Filled.Add */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Add

    /** Icons.Filled.SpeakerNotesOff */
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.SpeakerNotesOff

    /** Canvas(modifier, onDraw): a spacer-sized layout that draws through onDraw. */
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Any, composer: Composer, changed: Int) {
        val draw = composable<(DrawScope) -> Unit>(onDraw)
        val body: @Composable () -> Unit = { Canvas(modifier, draw) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
private fun <T> composable(content: Any): T = content as T
