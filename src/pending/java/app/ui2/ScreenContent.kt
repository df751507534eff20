/*
 * Renders one of twelve numbered composable fragments chosen by kind, or a two-chip row for any
 * other kind, all driven by one shared state read as Boolean, String or Number depending on the
 * branch. Click and input handlers are ScreenClick, ScreenEvent or ScreenInput objects built
 * around that same state and remembered in the composition, so recompositions reuse one instance.
 * Some kinds nest others: kind 5 wraps kind 4, and the default branch wraps kinds 10 and 11 as
 * chip labels. Every branch applies the same skip test before emitting anything.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import z0.l
import v0.l

// Composable body shared by several screens; kind selects which one is rendered.
class ScreenContent(val kind: Int, val state: MutableState<*>) : Function2<Composer, Int, Unit> {
  /**
   * changed carries the change flags from the caller; each branch reads only its low two bits.
   */
  public override fun invoke(composer: Composer, changed: Int) {
    val kind = this.kind
    val screenStream = this.state
    when (kind) {
      0 -> {
        // The body runs unless the low bits equal 2 and the composer reports skipping; for example
        // changed = 6 gives 6 and 3 = 2, so with skipping true the group is skipped and the
        // earlier output kept.
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          // Each remember site uses its own constant group key, so the remembered slots of
          // different branches stay apart.
          composer.startReplaceGroup(-1066396045)
          var obj = composer.rememberedValue()
          // rememberedValue returns Composer.Empty only on first composition; the ScreenClick
          // built then is stored and handed back on every later recomposition.
          if (obj === Composer.Empty) {
            obj = ScreenClick(13, screenStream)
            composer.updateRememberedValue(obj)
          }
          composer.endReplaceGroup()
          // The remembered handler is cast to a no-argument function and passed with
          // ButtonStyleSlots.primaryButton as content; kinds 1 and 3 repeat this pattern with
          // other content and ScreenClick codes 24 and 27.
          v0.z1_2.g(obj as () -> Unit, null, false, null, null, null, ButtonStyleSlots.primaryButton, composer, 805306374, 0x1fe)
        } else {
          composer.skipToGroupEnd()
        }
      }
      1 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          composer.startReplaceGroup(-581169227)
          var obj = composer.rememberedValue()
          if (obj === Composer.Empty) {
            obj = ScreenClick(24, screenStream)
            composer.updateRememberedValue(obj)
          }
          composer.endReplaceGroup()
          v0.z1_2.g(obj as () -> Unit, null, false, null, null, null, ScreenComposables.actionIcon, composer, 805306374, 0x1fe)
        } else {
          composer.skipToGroupEnd()
        }
      }
      2 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          // Column-style layout node emitted inline: hint text followed by the amount field.
          val measurePolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
          val compositeKeyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val modifier = l1.a_2.c(composer, Modifier)
          val factory = k2.i_2.b
          // startReusableNode must be matched by the endNode call at the end of this branch; on
          // insertion a new node is created from the factory, otherwise the existing node is
          // reused.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
          z0.d_2.Y(composer, localMap, k2.i_2.d)
          val setKeyHash = k2.i_2.f
          // This step runs only on insertion or when the remembered value differs from
          // compoundKeyHash, so recompositions with an unchanged hash skip it.
          if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            w5.c_2.j(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
          }
          z0.d_2.Y(composer, modifier, k2.i_2.c)
          val textStyle = (composer.consume(v0.g6_2.a) as v0.f6_2).l
          v0.e6_2.b("Ask a reseller for any amount of QP. The price is agreed with the reseller.", null,
            AppColors.hintText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 390, 0,
            65530)
          // The field's current text is cast to String, and edits go through the remembered
          // ScreenInput(0) handler built over the same state.
          val value = n.i_2.g(Modifier, 10, composer, screenStream) as String
          val keyboardOptions = m0.x0_2(3, 0, 123)
          val fieldModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
          composer.startReplaceGroup(-1456444532)
          var obj = composer.rememberedValue()
          if (obj === Composer.Empty) {
            obj = ScreenInput(0, screenStream)
            composer.updateRememberedValue(obj)
          }
          composer.endReplaceGroup()
          v0.a3_2.a(value, obj as (String) -> Unit, fieldModifier, false, false, null, ScreenComposables.amountLabel, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
      }
      3 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          composer.startReplaceGroup(-1603707044)
          var obj = composer.rememberedValue()
          if (obj === Composer.Empty) {
            obj = ScreenClick(27, screenStream)
            composer.updateRememberedValue(obj)
          }
          composer.endReplaceGroup()
          v0.z1_2.g(obj as () -> Unit, null, false, null, null, null, ScreenComposables.secondaryActionIcon, composer, 805306374, 0x1fe)
        } else {
          composer.skipToGroupEnd()
        }
      }
      4 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          // The state must hold a Boolean here or the cast throws; true pairs with the "Hide
          // password" description and false with "Show password".
          val flag = screenStream.value as Boolean
          val icon = when (flag) {
            true -> s0.h_2.r()
            false -> s0.g_2.y()
          }
          val str = when (flag) {
            true -> "Hide password"
            false -> "Show password"
          }
          v0.q1_2.b(icon, str, null, 0L, composer, 0, 0xc)
        } else {
          composer.skipToGroupEnd()
        }
      }
      5 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          composer.startReplaceGroup(-927027121)
          var obj = composer.rememberedValue()
          if (obj === Composer.Empty) {
            obj = ScreenEvent(0, screenStream)
            composer.updateRememberedValue(obj)
          }
          composer.endReplaceGroup()
          // The button content is a ScreenContent of kind 4 over the same state, so its icon and
          // description follow the Boolean that ScreenEvent(0) is built around.
          v0.z1_2.d(obj as () -> Unit, null, false, null, h1.b_2.c(1840680744, ScreenContent(4, screenStream), composer), composer, 0x30006, 0x1e)
        } else {
          composer.skipToGroupEnd()
        }
      }
      6 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          composer.startReplaceGroup(405501014)
          var obj = composer.rememberedValue()
          if (obj === Composer.Empty) {
            obj = ScreenEvent(14, screenStream)
            composer.updateRememberedValue(obj)
          }
          composer.endReplaceGroup()
          v0.z1_2.g(obj as () -> Unit, null, false, null, null, null, ComposableCache.iconContent, composer, 0x30000006, 0x1fe)
        } else {
          composer.skipToGroupEnd()
        }
      }
      7 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          val flag2 = screenStream.value as Boolean
          val icon2 = when (flag2) {
            true -> AppIcons.likeFilled
            false -> AppIcons.likeOutline
          }
          val tint = when (flag2) {
            // A liked item uses a fixed color literal instead of AppColors.iconTint, while the
            // save icon in kind 8 keeps iconTint in both states.
            true -> androidx.compose.ui.graphics.Color(4294914112L)
            false -> AppColors.iconTint
          }
          v0.q1_2.b(icon2, "Like", androidx.compose.foundation.layout.d_2.m(Modifier, 24), tint, composer, 0x1b0, 0)
        } else {
          composer.skipToGroupEnd()
        }
      }
      8 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          val flag3 = screenStream.value as Boolean
          val icon3 = when (flag3) {
            true -> AppIcons.saveFilled
            false -> AppIcons.saveOutline
          }
          v0.q1_2.b(icon3, "Save", androidx.compose.foundation.layout.d_2.m(Modifier, 24), AppColors.iconTint, composer, 0xdb0, 0)
        } else {
          composer.skipToGroupEnd()
        }
      }
      9 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          val text = screenStream.value as String
          // With empty text nothing is emitted, and the remember group is entered only while the
          // clear button is shown.
          if (text.length > 0x0) {
            composer.startReplaceGroup(-44440709)
            var obj = composer.rememberedValue()
            if (obj === Composer.Empty) {
              obj = ScreenEvent(0x10, screenStream)
              composer.updateRememberedValue(obj)
            }
            composer.endReplaceGroup()
            v0.z1_2.d(obj as () -> Unit, null, false, null, ComposableCache.clearButtonContent, composer, 0x30006, 0x1e)
          }
        } else {
          composer.skipToGroupEnd()
        }
      }
      10 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          // The state holds a Number index; kind 10 bolds its label at index 0 and kind 11 at
          // index 1, so one label is bold for 0 or 1 and neither otherwise.
          val index = (screenStream.value as Number).toInt()
          val weight = when (index) {
            0x00 -> androidx.compose.ui.text.font.FontWeight.Bold
            else -> androidx.compose.ui.text.font.FontWeight.Normal
          }
          v0.e6_2.b("QP records", null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131038)
        } else {
          composer.skipToGroupEnd()
        }
      }
      11 -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          val index2 = (screenStream.value as Number).toInt()
          val weight2 = when (index2) {
            0x01 -> androidx.compose.ui.text.font.FontWeight.Bold
            else -> androidx.compose.ui.text.font.FontWeight.Normal
          }
          v0.e6_2.b("Citrine records", null, 0L, 0L, null, weight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131038)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        if (changed and 0x3 != 0x2 || !composer.skipping) {
          // Two chips share the same index: for example a value of 1 makes flag4 false and flag5
          // true, so the second chip is selected and its kind 11 label is bold.
          val selected = (screenStream.value as Number).toInt()
          val flag4 = selected == 0x0
          val selectedColor = AppColors.chipSelected
          val unselectedColor = AppColors.chipUnselected
          composer.startReplaceGroup(971286975)
          var obj2 = composer.rememberedValue()
          if (obj2 === Composer.Empty) {
            obj2 = ScreenEvent(19, screenStream)
            composer.updateRememberedValue(obj2)
          }
          composer.endReplaceGroup()
          // Each chip gets its own remembered ScreenEvent (codes 19 and 20) and both share the
          // selected and unselected colors.
          v0.l5_2.b(flag4, obj2 as () -> Unit, null, false, h1.b_2.c(-1728010601, ScreenContent(10, screenStream), composer), selectedColor, unselectedColor, composer, 14180400)
          val selected2 = (screenStream.value as Number).toInt()
          // Values other than 0 or 1, negatives included, select neither chip.
          val flag5 = selected2 == 0x1
          composer.startReplaceGroup(971294591)
          var obj3 = composer.rememberedValue()
          if (obj3 === Composer.Empty) {
            obj3 = ScreenEvent(20, screenStream)
            composer.updateRememberedValue(obj3)
          }
          composer.endReplaceGroup()
          v0.l5_2.b(flag5, obj3 as () -> Unit, null, false, h1.b_2.c(-340565632, ScreenContent(11, screenStream), composer), selectedColor, unselectedColor, composer, 14180400)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
