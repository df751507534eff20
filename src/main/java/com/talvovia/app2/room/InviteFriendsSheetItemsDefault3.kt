package com.talvovia.app2.room

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class InviteFriendsSheetItemsDefault3(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Maps an index to the content type of the item there; an index outside items throws.
     */
    public override fun invoke(it: Int): Any? {
        return `contentType`(items[it])
    }
}
