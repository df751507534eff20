package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import s1.x_2
import v0.e6_2

internal object VideoStageLambda1 : Function3<RowScope, Composer?, Int, Unit> {
override fun invoke(scope: RowScope, composer: Composer?, changed: Int)  {
        // Skip when the parameters are unchanged and the composer allows it
        if ((changed and 0x11) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Same slot as in VideoStageLambda4, but this passes x_2.c(0.7f, x_2.d) instead of x_2.d
        // itself.
        e6_2.b("No", null, x_2.c(0.7f, x_2.d), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer!!, 390, 0, 131066)
}
}
