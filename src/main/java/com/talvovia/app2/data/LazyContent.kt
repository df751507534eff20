package com.talvovia.app2.data

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui2.ColorPalette
import media.RemoteImage

/**
 * Content of a lazy list built from a discover reply. Kind 17 (the only one built here) is the
 * row of post thumbs the discover strip scrolls sideways; a tap gives the post to [onPostClick].
 */
class LazyContent(
    private val response: DiscoverResponse,
    private val onPostClick: (PostThumb) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(response.posts, key = { it.id }) { post ->
            Box(Modifier.size(110.dp).clip(RoundedCornerShape(10.dp))
                .background(ColorPalette.thumbBackground).clickable { onPostClick(post) }) {
                post.thumb?.let { RemoteImage(it, post.caption, Modifier.fillMaxSize(), ContentScale.Crop) }
            }
        }
    }
}
