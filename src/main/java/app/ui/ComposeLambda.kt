/*
 * Renders one of three composable bodies, picked by kind: a tab icon, a spinner or text label, or
 * an on/off caption. invoke builds the content lambda and runs it on the Composer passed as its
 * second argument, with 0 as the int argument. The first and third arguments are ignored, and Unit
 * is returned.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ColorPalette

class ComposeLambda(val kind: Int, val state: Any, val flag: Boolean) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // The content runs as a composable lambda on the Composer passed in p2.
    val content: @Composable () -> Unit = {
    when (kind) {
    // Kind 0 casts state to Tab. When flag is set it shows the on icon with a blue tint, otherwise
    // the plain icon with the inactive tint.
    0 ->{
      val item = state as Tab
      Icon(
                          if (flag) item.iconOn else item.icon,
                          item.label,
                          Modifier.size(24.dp),
                          if (flag) ColorPalette.Blue else ColorPalette.IconInactive
                        )
    }
    1 ->{
      if (flag) {
                CircularProgressIndicator(Modifier.size(18.dp), color = ColorPalette.ButtonContent, strokeWidth = 2.dp)
              } else {
                Text(
                  text = state as String,
                  style = MaterialTheme.typography.bodyLarge
                )
              }
    }
    else -> {
            // For kind 2 and above, a true MutableState shows an ellipsis whatever flag says.
            Text(
              if ((state as MutableState<Boolean>).value) "…" else if (flag) "Turn off" else "Turn on")
          }
  }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(p2 as Composer, 0)
    return Unit
  }
}
