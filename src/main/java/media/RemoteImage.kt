package media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui2.WalletScreens
import coil.compose.AsyncImage

/** An image loaded from the server: [path] is a full URL or a path on the API host (WalletScreens.resolveUrl). */
@Composable
fun RemoteImage(path: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(WalletScreens.resolveUrl(path), contentDescription, modifier, contentScale = contentScale)
}
