package com.talvovia.app2.room

import android.content.Context
import app.ui2.WalletScreens
import coil.imageLoader
import coil.request.ImageRequest
import com.talvovia.app2.data.Gift

/**
 * Fetches this gift's picture into the image cache ahead of its cell (so the sheet does not pop
 * in), and parses its SVGA effect ahead of sending it (warmGiftEffect).
 */
suspend fun Gift.preloadGiftIcon(context: Context) {
    val url = icon?.let { WalletScreens.resolveUrl(it) }
    if (url != null) context.imageLoader.execute(ImageRequest.Builder(context).data(url).build())
    warmGiftEffect(context, this)
}
