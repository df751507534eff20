/*
 * Bundles many unrelated one-argument callbacks into one class, selected by the kind fixed at
 * construction. invoke casts its argument to the type that kind expects and returns either a value
 * or Unit. The cases cover navigation pop-up and argument defaults, transition specs,
 * serialization descriptors and Json settings, hex formatting, a background fetch, list item keys
 * and a link-capable TextView. Passing the wrong argument type for a kind throws
 * ClassCastException.
 */
package app.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.PopUpToBuilder
import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.AdminApplication
import com.talvovia.app2.data.AdminVerification
import com.talvovia.app2.data.BlockedUser
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.LbRow
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.ModReport
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.WardrobeItem
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.a
import kotlinx.serialization.descriptors.b
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class SwitchLambda(val kind: Int) : (Any?) -> Any?{
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
    0 ->{
      (p1 as PopUpToBuilder).inclusive = true

    }
    1 ->{
      (p1 as PopUpToBuilder).saveState = true
    }
    // Integer division truncates, so 1000 gives 333.
    2 -> (p1 as Int) / 3
    3 ->{
      (p1 as NavArgumentBuilder).defaultValue = "/pages/home.php"
    }
    4 ->{
      (p1 as NavArgumentBuilder).defaultValue = "0"
    }
    5 -> (p1 as Int) / 4
    // Starts the slide a quarter of the width away, so a 1080-pixel width starts at 270, while
    // fading in over 240 ms.
    6 -> slideInHorizontally(tween(240)) { it / 4 } + fadeIn(tween(240))
    7 -> fadeOut(tween(160))
    8 -> fadeIn(tween(200))
    9 -> slideOutHorizontally(tween(220)) { it / 3 } + fadeOut(tween(200))
    10 -> a(p1 as ClassSerialDescriptorBuilder)
    11 -> b(p1 as ClassSerialDescriptorBuilder)
    12 -> jsonElementDescriptor(p1 as ClassSerialDescriptorBuilder)
    13 -> jsonObjectEntry(p1 as Map.Entry<*, *>)
    14 -> {
      (p1 as JsonBuilder).ignoreUnknownKeys = true
      (p1 as JsonBuilder).coerceInputValues = true
      (p1 as JsonBuilder).explicitNulls = false
    }
    // Gives two lowercase hex digits per byte, so 10 becomes 0a and -1 becomes ff.
    15 -> "%02x".format(p1 as Byte)
    16 -> { val url = p1 as String
           // Fetches only when signed in, on the IO dispatcher, without waiting; the lambda
           // returns Unit at once.
           if (Session.isSignedIn) CoroutineScope(Dispatchers.IO).launch { ApiClient.fetchBasic(url) }
           Unit }
    17 -> (p1 as BlockedUser).id
    18 -> (p1 as FollowUser).id
    19 -> (p1 as WardrobeItem).id
    20 -> (p1 as AdminVerification).id
    // Reports are keyed by ref_type combined with ref_id rather than by a single id.
    21 -> (p1 as ModReport).ref_type + (p1 as ModReport).ref_id
    22 -> (p1 as AdminApplication).id
    // Prefixes a handle with @, so sam becomes @sam.
    23 -> "@${p1 as String}"
    // Kinds 24 to 26 only check the argument's type and then return Unit.
    24 -> { p1 as String
           Unit }
    25 -> { p1 as Me
           Unit }
    26 -> { p1 as Me
           Unit }
    // The LinkMovementMethod makes links in the text respond to taps, and line height is 1.25
    // times normal.
    27 -> TextView(p1 as Context).apply {
      textSize = 13.5f
      setTextColor(-15069410)
      setLineSpacing(0f, 1.25f)
      movementMethod = LinkMovementMethod.getInstance()
    }
    28 -> (p1 as AdCampaign).id
    else -> (p1 as LbRow).id
  }
  }
}
