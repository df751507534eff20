// R8 name of androidx.compose.ui.hapticfeedback.PlatformHapticFeedback (a2.a_2 is the HapticFeedback
// interface it implements, written in place): a(type) = performHapticFeedback(HapticFeedbackType),
// whose JVM name carries a '-', so Java callers hand the feedback in: a(feedback, type). Types by
// value: 0 LongPress, 9 TextHandleMove.
package a2

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

object b_2 {
    @JvmStatic
    fun a(feedback: HapticFeedback, type: Int) = feedback.performHapticFeedback(
        if (type == 0) HapticFeedbackType.LongPress else HapticFeedbackType.TextHandleMove
    )
}
