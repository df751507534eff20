/*
 * Runs one of two coroutine jobs chosen by kind, and both use the same MutableState<Boolean>. Kind
 * 0 stores QxBio.available(context) in that state, uses false if the call throws, and skips the
 * call while the state is already true. Every other kind calls ApiClient.exportAccount(), clears
 * the state, and saves the response as a timestamped JSON file in Downloads through writeExport,
 * reporting each outcome with a long Toast. The scope argument is never read.
 */
package app.ui2

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.ExportResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

// Kind 0 refreshes the flag from the device check; any other kind exports the user's data to Downloads.
class ExportJob(
    private val kind: Int,
    private val context: Context,
    private val busy: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the callers launch it in (AgencyActions' export click): the kind, the Context, the
     * unused continuation slot, then the busy flag.
     */
    constructor(kind: Int, context: Context, completion: kotlin.coroutines.Continuation<*>?, busy: MutableState<Boolean>) : this(kind, context, busy)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            if (busy.value) return
            busy.value = try {
                QxBio.available(context)
            } catch (e: Throwable) {
                false
            }
            return
        }

        val result = ApiClient.exportAccount()
        // The state is cleared before the result is examined, so it is false after every export
        // outcome, including failures.
        busy.value = false
        val response: ExportResponse = result.getOrElse { e ->
            Toast.makeText(context, e.message ?: "Could not export", Toast.LENGTH_LONG).show()
            return
        }
        val data = response.data
        val json = data?.toString()
        // A null data field and data whose string form is empty or whitespace both count as
        // nothing to export; the response's error text is shown instead when present.
        if (json.isNullOrBlank()) {
            val err = response.error
            Toast.makeText(context, err ?: "Nothing to export", Toast.LENGTH_LONG).show()
            return
        }
        // The stamp has minute resolution, so two exports in the same minute get the same name.
        val fileName = "lumora-data-" +
            SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(Date()) + ".json"
        // writeExport reports failure only by throwing, including the error() calls for a missing
        // uri or stream, and any throwable here becomes the failure Toast.
        val savedOk = try {
            writeExport(json, fileName)
            true
        } catch (e: Throwable) {
            false
        }
        val msg = if (savedOk) "Saved to Downloads/$fileName" else "Could not write to Downloads"
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    private fun writeExport(json: String, fileName: String) {
        // Before Android Q the bytes go straight into the public Downloads directory, replacing
        // any file of that name; from Q on, a MediaStore Downloads entry is inserted and written
        // through its output stream.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            val dir = android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
            val file = File(dir, fileName)
            file.writeBytes(json.toByteArray(Charsets.UTF_8))
            return
        }
        val cv = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/json")
            put(MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_DOWNLOADS)
        }
        val uri = context.contentResolver
            .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv) ?: error("no uri")
        context.contentResolver.openOutputStream(uri)?.use {
            it.write(json.toByteArray(Charsets.UTF_8))
        } ?: error("no stream")
    }
}
