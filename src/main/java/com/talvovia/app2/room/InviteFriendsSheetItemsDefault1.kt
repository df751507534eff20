/*
 * Maps any argument, null included, to null, so every item gets the same null result.
 */
package com.talvovia.app2.room

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object InviteFriendsSheetItemsDefault1 : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    public override fun invoke(it: Any?): Nothing? {
        return null
    }
}
