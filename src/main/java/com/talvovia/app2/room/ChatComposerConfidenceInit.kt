package com.talvovia.app2.room

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.MutableWindowInsets as f0_2
import androidx.compose.foundation.layout.WindowInsets as i1_2
import androidx.compose.foundation.layout.ExperimentalLayoutApi

/**
 * Ignores both the composer and the int, and builds a new f0_2 on each call.
 */
@OptIn(ExperimentalLayoutApi::class)
internal object ChatComposerConfidenceInit : Function2<Composer, Int, i1_2> {
    override fun invoke(p1: Composer, p2: Int): i1_2 {
        return f0_2()
    }
}
