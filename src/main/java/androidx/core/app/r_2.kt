// R8 name of an API-28 outline class R8 placed in androidx.core.app: static wrappers around
// android.graphics.ImageDecoder setters, called from ImageDecoder.OnHeaderDecodedListener.onHeaderDecoded
// (app.ui2.ImageHeaderListener). q = decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE) (the one
// setting every caller makes: the decoded photo is then scaled with Bitmap.createScaledBitmap),
// B = decoder.setMutableRequired(true) (made only by the picker path, kind 2 and 0).
package androidx.core.app

import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi

@RequiresApi(28)
object r_2 {
    @JvmStatic
    fun q(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    @JvmStatic
    fun B(decoder: ImageDecoder) {
        decoder.isMutableRequired = true
    }
}
