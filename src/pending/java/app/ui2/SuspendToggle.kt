package app.ui2

import androidx.compose.runtime.MutableState

// Kinds 0 and 1 keep the state true while a press lasts; kind 2 forwards the holder's value to the block.
class SuspendToggle private constructor(kind: Int, state: MutableState<Boolean>?, holder: l6.c0_2?, block: b0.q_2?) : suspend (Any?, Any?) -> Unit {
  private val kind: Int
  private val state: MutableState<Boolean>?
  private val holder: l6.c0_2?
  private val block: b0.q_2?

  init {
    this.kind = kind
    this.state = state
    this.holder = holder
    this.block = block
  }

  /**
   * Kind 2 needs both holder and block; the !! below throws if either is null.
   */
  constructor(holder: l6.c0_2, block: b0.q_2) : this(2, null, holder, block)

  constructor(state: MutableState<Boolean>, kind: Int) : this(kind, state, null, null)

  public override suspend fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0, 1 -> {
        val pressScope = p1 as androidx.compose.foundation.gestures.PressGestureScope
        // The state is set true before the suspending tryAwaitRelease() call and reset to false once it returns.
        state!!.value = true
        pressScope.tryAwaitRelease()
        state.value = false
      }
      else -> {
        // holder.b is read and cast on each invoke, not at construction, so it must be a u4_2 by
        // then.
        val target = holder!!.b as v0.u4_2
        block!!.invoke(target)
      }
    }
  }
}
