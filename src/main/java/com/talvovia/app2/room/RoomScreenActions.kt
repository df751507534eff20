@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.talvovia.app2.data.PollSeat

/** A seat cell's tap (RoomScreenAction kind 0): hands the cell's [seat] to the room's seat handler. */
fun seatCellClick(onClick: (PollSeat) -> Unit, seat: PollSeat): Any = onClick(seat)

/** A seat cell's long press (RoomScreenAction kind 1): hands [seat] to the host's seat-menu handler. */
fun seatCellLongClick(onLong: (PollSeat) -> Unit, seat: PollSeat): Any = onLong(seat)

/** Puts [text] on the clipboard as plain text (RoomContextFunction kind 0). */
fun copyText(context: Context, text: String): Any {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("TalvoVia", text))
    return Unit
}

/** Opens the system share sheet with [text] (RoomContextFunction kind 1; the More sheet's "Share this room"). */
fun shareText(context: Context, text: String): Any {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(Intent.createChooser(intent, "Share the room").apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    return Unit
}
