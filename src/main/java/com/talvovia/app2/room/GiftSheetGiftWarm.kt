package com.talvovia.app2.room

import android.content.Context
import com.talvovia.app2.data.Gift
import app.ui2.WalletScreens

/**
 * Warms a gift's SVGA effect, routing its URL through [WalletScreens.resolveUrl];
 * a gift without an effect URL is passed on as null.
 */
internal suspend fun warmGiftEffect(context: Context, gift: Gift) {
    val url = gift.effect_url
    // A missing effect URL is forwarded as null rather than skipped. Only resolved URLs reach
    // svgaWarm.
    svgaWarm(context, if (url != null) WalletScreens.resolveUrl(url) else null)
}
