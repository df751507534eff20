@file:JvmName("GiftFxKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

// The gift effect layer's remembered states (RoomStaticActionDispatcher variants 2 and 3).

/** The gift events waiting to play, oldest first; empty at first. */
fun newGiftQueue(): SnapshotStateList<GiftEvent> = mutableStateListOf()

/** A gift effect's progress, 0 (start) to 1 (played), as GiftFx's flights animate it. */
fun newGiftAnimState(): Animatable<Float, AnimationVector1D> = Animatable(0f)
