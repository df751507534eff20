/*
 * Turns picker results, either one Uri or a list of them, into byte arrays via
 * WalletScreens.loadScaledJpeg and stores them in a shared snapshot list that Compose observes,
 * reporting an unreadable batch with a toast.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import kotlin.jvm.functions.Function1

// kind 0 handles a multi-photo pick (at most 10), kind 1 a single photo.
class PhotoPickerCallback private constructor(kind: Int, context: Context, photos: androidx.compose.runtime.snapshots.SnapshotStateList<ByteArray>) : Function1<Any?, Any?> {
  val kind: Int

  val context: Context
  val photos: androidx.compose.runtime.snapshots.SnapshotStateList<ByteArray>

  init {
    this.kind = kind
    this.context = context
    this.photos = photos
  }

  /**
   * The two public constructors differ only in parameter order: (context, photos) builds kind 1
   * and (photos, context) builds kind 0.
   */
  constructor(context: Context, photos: androidx.compose.runtime.snapshots.SnapshotStateList<ByteArray>) : this(1, context, photos)

  constructor(photos: androidx.compose.runtime.snapshots.SnapshotStateList<ByteArray>, context: Context) : this(0, context, photos)

  public override fun invoke(p1: Any?): Any? {
    val context = this.context
    val photoList = this.photos
    when (kind) {
      0 -> {
        val list = p1 as List<*>
        if (list.isEmpty()) {
          return Unit
        }
        // The old selection is cleared before decoding, so if every Uri fails the list ends empty
        // and the toast below fires; Uris past the tenth are dropped without notice.
        photoList.clear()
        val iterator = list.take(0xa).iterator()
        while (iterator.hasNext()) {
          val loadScaledJpeg = WalletScreens.loadScaledJpeg(context, iterator.next() as Uri)
          if (loadScaledJpeg != null) {
            photoList.add(loadScaledJpeg)
          }
        }
        if (photoList.isEmpty()) {
          Toast.makeText(context, "Could not read those photos", 0x0).show()
        }
        return Unit
      }
      else -> {
        val uri = p1 as Uri?
        if (uri == null) {
          return Unit
        }
        val loadScaledJpeg = WalletScreens.loadScaledJpeg(context, uri)
        if (loadScaledJpeg == null) {
          return Unit
        }
        // Here the list is cleared only after a successful decode, so a null Uri or an unreadable
        // image keeps the previous photo in place.
        photoList.clear()
        photoList.add(loadScaledJpeg)
        return Unit
      }
    }
  }
}
