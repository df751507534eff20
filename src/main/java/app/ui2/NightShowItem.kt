/*
 * Wraps a Show as a keyed item whose key is "mv" plus the show id.
 */
package app.ui2

import com.talvovia.app2.data.Show

internal data class NightShowItem(val show: Show) : KeyedItem {
    override fun getKey(): String =
        "mv${show.id}"

    override fun toString(): String = "Night(show=$show)"
}
