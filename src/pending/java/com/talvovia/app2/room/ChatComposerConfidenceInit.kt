package com.talvovia.app2.room

import androidx.compose.runtime.Composer
import e0.f0_2
import e0.i1_2

/**
 * Ignores both the composer and the int, and builds a new f0_2 on each call.
 */
internal object ChatComposerConfidenceInit : Function2<Composer, Int, i1_2> {
    override fun invoke(p1: Composer, p2: Int): i1_2 {
        return f0_2()
    }
}
