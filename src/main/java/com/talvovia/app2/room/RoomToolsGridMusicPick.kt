@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.activity.result.ActivityResultLauncher

/**
 * The music sheet's "Add songs from phone" (DeferredInvoker kind 0): the system picker opens on
 * audio files; the sheet's [pick] callback adds the chosen ones to the playlist.
 */
fun launchAudioPicker(pick: ActivityResultLauncher<Array<String>>): Any {
    pick.launch(arrayOf("audio/*"))
    return Unit
}
