package com.talvovia.app2.room

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object InviteFriendsSheetItemsDefault9 : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Returns null for every item; one shared object, since it captures nothing.
     */
    public override fun invoke(it: Any?): Nothing? {
        return null
    }
}
