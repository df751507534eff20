/*
 * Handles camera results for Compose screens: kind 0 turns a saved photo into JPEG bytes stored in
 * a front or back slot, while kind 1 classifies a video capture result, reads the video into
 * memory and records its file extension. Both kinds share the same six fields, and the two
 * constructors differ only in the order of their first two parameters, which fixes the kind.
 * Failures are reported by writing a user-facing message into a state holder rather than by
 * throwing.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import java.io.File

// Kind 0 handles a photo capture, kind 1 a video capture result; the state slots
// after pendingUri hold different values depending on the kind.
class MediaPickHandler : kotlin.jvm.functions.Function1<Any?, Unit> {

    val kind: Int

    val context: Context

    val pendingUri: MutableState<Uri?>

    val pendingFile: MutableState<Any?>

    val cameraState: MutableState<Any?>

    val frontBytes: MutableState<Any?>

    val backBytes: MutableState<Any?>

    constructor(pendingUri: MutableState<Uri?>, context: Context, pendingFile: MutableState<Any?>, cameraState: MutableState<Any?>, frontBytes: MutableState<Any?>, backBytes: MutableState<Any?>) {
                this.kind = 0
                this.pendingUri = pendingUri
                this.context = context
                this.pendingFile = pendingFile
                this.cameraState = cameraState
                this.frontBytes = frontBytes
                this.backBytes = backBytes
            }

    constructor(context: Context, pendingUri: MutableState<Uri?>, pendingFile: MutableState<Any?>, cameraState: MutableState<Any?>, frontBytes: MutableState<Any?>, backBytes: MutableState<Any?>) {
                this.kind = 1
                this.context = context
                this.pendingUri = pendingUri
                this.pendingFile = pendingFile
                this.cameraState = cameraState
                this.frontBytes = frontBytes
                this.backBytes = backBytes
            }

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The input must be a Boolean here; on false nothing is changed.
                if (input as Boolean) {
                    val value = pendingUri.value
                    if (value != null) {
                        val bytes: ByteArray? = loadCompressedJpeg(context, value)
                        when {
                            // A null result from loadCompressedJpeg puts the fallback message into
                            // pendingFile, which in this kind carries the error text.
                            bytes == null -> {
                                pendingFile.value =
                                    "The camera did not save a usable photo · choose one from your gallery instead"
                            }

                            // Only the exact string "front" in cameraState selects frontBytes; any
                            // other value, null included, stores the photo in backBytes.
                            cameraState.value == "front" -> {
                                frontBytes.value = bytes
                            }

                            else -> {
                                backBytes.value = bytes
                            }
                        }
                    }
                }
            }

            else -> {
                val result = input as ActivityResult
                val value2 = pendingUri.value
                // In this kind pendingFile must hold a File or null, otherwise the cast throws.
                val value3 = pendingFile.value as File?
                val saved = result.resultCode == -1
                val imageUri: Uri? = result.data?.data
                val fileSaved = value3?.exists() == true
                val fileSize = if (value3 != null) value3.length() else 0L
                // Cases are tested in order, so any result code other than -1 gives CANCELLED even
                // if the file already has data, and a data uri that passes the ShareAction check
                // is preferred over pendingUri.
                val outcome = when {
                    !saved -> VideoOutcome.CANCELLED
                    imageUri != null && ShareAction(context, 1).invoke(imageUri) == true -> VideoOutcome.SAVED_INTENT
                    value2 != null && fileSaved && fileSize > 0L -> VideoOutcome.SAVED_FILE
                    value2 != null && ShareAction(context, 1).invoke(value2) == true -> VideoOutcome.SAVED_URI
                    else -> VideoOutcome.EMPTY
                }

                fun readSavedVideo(uri: Uri) {
                    // Any failure opening or reading the stream, or a null stream, leaves bytes2
                    // null, and that null is still written to cameraState.
                    val bytes2: ByteArray? = try {
                        context.contentResolver.openInputStream(uri)?.use { inputStream ->
                            inputStream.readBytes()
                        }
                    } catch (ignored: Throwable) {
                        null
                    }

                    cameraState.value = bytes2
                    val mime = context.contentResolver.getType(uri) ?: "video/mp4"
                    // Picks the extension by substring: "video/webm" gives webm, "video/3gpp"
                    // gives 3gp, and an unknown or absent type gives mp4.
                    val extension = if (mime.contains("webm")) "webm" else if (mime.contains("3gp")) "3gp" else "mp4"
                    frontBytes.value = extension
                }

                when (outcome) {
                    VideoOutcome.SAVED_INTENT -> {
                        readSavedVideo(imageUri!!)
                    }

                    VideoOutcome.SAVED_FILE, VideoOutcome.SAVED_URI -> {
                        readSavedVideo(value2!!)
                    }

                    VideoOutcome.EMPTY -> {
                        // An empty outcome deletes the pending file whatever its size and posts
                        // the fallback message into backBytes.
                        if (value3 != null && value3.exists()) {
                            value3.delete()
                        }
                        backBytes.value =
                            "The camera did not return a video · choose one from your gallery instead"
                    }

                    VideoOutcome.CANCELLED -> {
                        // A cancelled capture removes the file only when it is empty, so a file
                        // that already holds data is kept.
                        if (value3 != null && value3.exists() && value3.length() == 0L) {
                            value3.delete()
                        }
                    }
                }
            }
        }
    }
}
