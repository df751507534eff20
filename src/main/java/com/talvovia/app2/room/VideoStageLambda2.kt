package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import v0.e6_2
import androidx.compose.ui.text.font.FontWeight

internal object VideoStageLambda2 : Function3<RowScope, Composer?, Int, Unit> {
override fun invoke(scope: RowScope, composer: Composer?, changed: Int)  {
        // Skip when the parameters are unchanged and the composer allows it
        if ((changed and 0x11) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Unlike No and Mic only, this passes FontWeight.SemiBold and uses 196614 and 131038 as trailing ints;
        // change them together.
        e6_2.b("Let in", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer!!,
                196614, 0, 131038)
}
}
