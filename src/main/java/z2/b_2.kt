// R8 name of the font class of the app theme (app.ui2.ThemeDefaults): an AndroidFont of one
// weight, loaded at once (FontLoadingStrategy.Blocking) through its source (z2.a_2).
package z2

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalTextApi::class)
class b_2(source: a_2, override val weight: FontWeight) :
    AndroidFont(FontLoadingStrategy.Blocking, source, FontVariation.Settings(weight, FontStyle.Normal)) {
    override val style: FontStyle = FontStyle.Normal
}
