@file:JvmName("PkKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

// PK sheet choices (SourceAction kind 0).

/** The PK sheet's length chips: a tap keeps [minutes] as the battle's length (PkInvite.minutes). */
fun setMinutes(minutes: Int, source: MutableState<Int>): Any {
    source.value = minutes
    return Unit
}
