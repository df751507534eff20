/*
 * Zero-argument lambdas that return a fixed value chosen by slotIndex: slot 2 returns true and
 * every other slot returns Unit.
 */
package app.actions

import kotlin.jvm.internal.Lambda

class ConstantLambda0(
	arity: Int,
	@JvmField val slotIndex: Int
) : Lambda<Any>(arity), Function0<Any> {

	/**
	 * Holds one shared instance for each slot from 0 to 4, so callers reuse these instead of
	 * allocating.
	 */
	companion object {
		@JvmField val UNIT_FIRST = ConstantLambda0(0, 0)

		@JvmField val UNIT_SECOND = ConstantLambda0(0, 1)

		@JvmField val TRUE_PROVIDER = ConstantLambda0(0, 2)

		@JvmField val UNIT_FOURTH = ConstantLambda0(0, 3)

		@JvmField val UNIT_FIFTH = ConstantLambda0(0, 4)
	}

	override fun invoke(): Any {
		return when (slotIndex) {
			0 -> Unit
			1 -> Unit
			2 -> true
			3 -> Unit
			else -> Unit
		}
	}
}
