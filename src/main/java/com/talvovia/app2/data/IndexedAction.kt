package com.talvovia.app2.data

/** A tap that hands its fixed [index] to [onClick] (the wallet rows tell the screen which row was tapped). */
class IndexedAction(private val onClick: (Any?) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
