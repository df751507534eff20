@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

/**
 * A sheet row that opens something else (RoomToolsSheetThunk, every kind): the sheet closes
 * ([dismiss]) and then the row's own action runs ([then]), as the More sheet's, the user card's
 * and the comment settings' rows do.
 */
fun dismissThen(dismiss: () -> Any?, then: () -> Any?): Any? {
    dismiss()
    return then()
}
