package com.talvovia.app2.room

import com.talvovia.app2.data.Gift

/** A run of the same gift sent to the same receiver; count grows with each send of the run. */
data class ComboState(val gift: Gift, val receiverId: Int, val count: Int)
