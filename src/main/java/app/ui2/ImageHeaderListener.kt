/*
 * Header callback for ImageDecoder that passes the decoder to r_2.q and r_2.B before decoding
 * continues, chosen by kind. Kind 0 and every kind other than 1 make the same two calls.
 */
package app.ui2

import android.graphics.ImageDecoder
import androidx.core.app.r_2

class ImageHeaderListener(
    val kind: Int,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        // Kind 1 applies only the first decoder setting.
        when (kind) {
            0 -> {
                r_2.q(decoder)
                r_2.B(decoder)
            }
            1 -> r_2.q(decoder)
            else -> {
                r_2.q(decoder)
                r_2.B(decoder)
            }
        }
    }
}
