package com.talvovia.app2.room

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ExperimentalLayoutApi

/**
 * Ignores both the composer and the int, and builds a new MutableWindowInsets on each call.
 */
@OptIn(ExperimentalLayoutApi::class)
internal object ChatComposerConfidenceInit : Function2<Composer, Int, WindowInsets> {
    override fun invoke(p1: Composer, p2: Int): WindowInsets {
        return MutableWindowInsets()
    }
}
