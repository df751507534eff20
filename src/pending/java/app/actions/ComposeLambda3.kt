package app.actions

import composition.SlotComposer
import composition.Slots
import geometry.LayoutHolder
import insets.CallbackModifier
import kotlin.jvm.internal.Lambda
import pointer.ComposeNode

class ComposeLambda3(
	@JvmField val function: Function1<Any?, Any?>,
	@JvmField val switch_field: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

	override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
		when (switch_field) {
			0 -> {
				val change = o2 as ComposeNode
				// The change position is wrapped and passed on; nothing is returned but Unit.
				function.invoke(LayoutHolder(change.position))
				return Unit
			}
			else -> {
				val composer = o2 as SlotComposer
				// Every path through this branch must reach endGroup so the group stays balanced.
				composer.startGroup(-1608161351)
				val callback = function
				val changed = composer.changed(callback)
				var cached = composer.rememberedValue()
				// recreate the modifier only when the callback changes
				if (changed || cached == Slots.EMPTY) {
					cached = CallbackModifier(callback)
					composer.updateRememberedValue(cached)
				}
				val result = cached as CallbackModifier
				composer.endGroup(false)
				return result
			}
		}
	}
}
