// R8 name of the font source of the app theme (app.ui2.ThemeDefaults builds one and shares it
// between the five weights of its font family): an AndroidFont.TypefaceLoader. The tree ships no
// font files, so it loads the platform's sans-serif typeface at the weight the font asks for.
package z2

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont

class a_2 : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface =
        Typeface.create(Typeface.SANS_SERIF, font.weight.weight, false)

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface =
        loadBlocking(context, font)
}
