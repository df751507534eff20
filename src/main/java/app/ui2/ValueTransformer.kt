/*
 * Handles input events for an input form, using one of three modes. Modes 0 and 1 clean typed text
 * and store it in a MutableState<String>. The other mode decodes image bytes and adds them, paired
 * with the decoded bitmap, to a snapshot list. The flag changes each mode's rule, and the instance
 * is passed wherever an (Any?) -> Unit callback is expected.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.snapshots.SnapshotStateList

class ValueTransformer(
    val mode: Int,
    val target: Any?,
    val flag: Boolean
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(e: Any?) {
        when (mode) {
            0 -> {
                val target = target as androidx.compose.runtime.MutableState<String>
                val input = e as String
                val flag = flag
                // With flag true only digits survive, so "12-34 a" becomes "1234". Otherwise
                // letters and digits are kept and uppercased, so "ab-12" becomes "AB12". Either
                // result is cut to 34 characters.
                val filtered = input.filter { c ->
                            if (flag) c.isDigit() else c.isLetterOrDigit()
                        }
                        .let { if (flag) it else it.uppercase() }
                        .take(34)
                target.value = filtered
            }
            1 -> {
                val target = target as androidx.compose.runtime.MutableState<String>
                val input = e as String
                val flag = flag
                // The flag sets the length cap, 11 when true and 20 when false, and the cut
                // happens before uppercasing.
                val filtered = input.filter { it.isLetterOrDigit() }
                        .take(
                            if (flag) 11 else 20
                        )
                        .uppercase()
                target.value = filtered
            }
            else -> {
                val target = target as SnapshotStateList<Pair<ByteArray, Bitmap>>
                val bytes = e as ByteArray
                val flag = flag
                // Undecodable images are ignored; at most 10 are kept.
                val bmp = runCatching {
                    BitmapFactory.decodeByteArray(
                            bytes,
                            0,
                            bytes.size
                        )
                }.getOrNull()
                if (bmp != null) {
                    // With flag true, each image that decodes replaces the whole list, so it ends
                    // up holding just that one image.
                    if (flag) target.clear()
                    if (target.size < 10) target.add(
                        bytes to bmp
                    )
                }
            }
        }
    }
}
