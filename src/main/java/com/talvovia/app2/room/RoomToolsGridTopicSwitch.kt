@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The topic sheet's switch as RoomViewModelAction kind 0 calls it through the RoomToolsGridKt facade.

/** The topic function's switch (TopicSheet): the room shows its topic bar while [on] (pref topic_on). */
fun setEnabled(vm: RoomViewModel, on: Boolean): Any {
    vm.setPref("topic_on", if (on) 1 else 0)
    return Unit
}
