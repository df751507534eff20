/*
 * Does one of two jobs chosen by variant. Variant 0 shares a post as plain text through the system
 * chooser and returns Unit. Any other variant checks whether a content Uri opens and yields at
 * least one byte, returning a Boolean.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talvovia.app2.data.Post
import kotlin.jvm.functions.Function1

class ShareAction(val context: Context, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        when (this.variant) {
            0 -> {
                val post = v as Post
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                // Only the first 80 caption characters are kept. A blank preview falls back to
                // fixed text.
                val preview = post.caption.take(80)
                val shareText = if (preview.isBlank()) "A post on Brightfeed" else preview
                val apiUrlBase = "https://app-server.example/api/mobile/v1/"
                // Keeps the scheme and host, drops everything from "/api/", then appends "/post/"
                // and the post id.
                val s = apiUrlBase.substringBefore("/api/")
                val key = post.id
                intent.putExtra("android.intent.extra.TEXT", shareText + " · " + s + "/post/" + key)
                context.startActivity(Intent.createChooser(intent, "Share post"))
                return Unit
            }
            else -> {
                val uri = v as Uri
                // True when the content can be opened and holds at least one byte
                return try {
                    val inputStream = context.contentResolver.openInputStream(uri)
                    // Reading a single byte is enough. use closes the stream, and any throwable
                    // while opening or reading gives false.
                    if (inputStream == null) false else inputStream.use { it.read() != -1 }
                } catch (t: Throwable) {
                    false
                }
            }
        }
    }
}
