/*
 * Acts as a three-argument lambda whose behaviour is chosen by switch_field, with function as the
 * captured callback. Case 0 passes a pointer change's position to function and returns Unit. Every
 * other value reads a Composer from the second argument and returns a ConsumedInsetsModifier built
 * from function, cached in composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ConsumedInsetsModifier
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.input.pointer.PointerInputChange

class ComposeLambda3(
	@JvmField val function: Function1<Any?, Any?>,
	@JvmField val switch_field: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

	override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
		when (switch_field) {
			0 -> {
				val change = o2 as PointerInputChange
				function.invoke(change.position)
				return Unit
			}
			else -> {
				val composer = o2 as Composer
				// The replace group brackets the remembered read and write, so endReplaceGroup
				// must run before the result is returned.
				composer.startReplaceGroup(-1608161351)
				val callback = function
				val changed = composer.changed(callback)
				var cached = composer.rememberedValue()
				// recreate the modifier only when the callback changes
				if (changed || cached == Composer.Empty) {
					cached = ConsumedInsetsModifier(callback as (androidx.compose.foundation.layout.WindowInsets) -> Unit)
					composer.updateRememberedValue(cached)
				}
				val result = cached as ConsumedInsetsModifier
				composer.endReplaceGroup()
				return result
			}
		}
	}
}
