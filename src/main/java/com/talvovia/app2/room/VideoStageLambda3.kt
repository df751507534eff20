package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import v0.e6_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Singleton object, so every composition gets the same lambda instance and no new one is allocated
 * on recomposition.
 */
internal object VideoStageLambda3 : Function3<RowScope, Composer?, Int, Unit> {
override fun invoke(scope: RowScope, composer: Composer?, changed: Int)  {
        // Skip when the parameters are unchanged and the composer allows it
        if ((changed and 0x11) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        e6_2.b("Join with camera", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer!!, 196614, 0, 131038)
}
}
