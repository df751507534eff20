/*
 * Maps a list item to a value picked by kind: many kinds build a key from an id, some with a short
 * prefix, while others format text, pass v through or return Unit.
 */
package app.ui2

import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.GridPost
import com.talvovia.app2.data.KV
import com.talvovia.app2.data.Qeeper
import com.talvovia.app2.data.Room
import com.talvovia.app2.data.SearchRoom
import com.talvovia.app2.data.SearchUser
import com.talvovia.app2.data.Show
import com.talvovia.app2.data.UserCard

class ItemMapper2(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts v unchecked, so an item of the wrong type for its kind throws
     * ClassCastException; kind 2 with a Room whose id is 7 yields "fp7".
     */
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> "m" + (v as Show).id
        // Kinds 1, 3, 4, 5, 7 and 8 read the list's first Room, so an empty list makes first()
        // throw.
        1 -> ((v as List<*>).first() as Room).id
        2 -> "fp" + (v as Room).id
        3 -> "ff" + ((v as List<*>).first() as Room).id
        4 -> "fc" + ((v as List<*>).first() as Room).id
        5 -> "fl" + ((v as List<*>).first() as Room).id
        6 -> "p" + (v as Room).id
        7 -> ((v as List<*>).first() as Room).id
        8 -> ((v as List<*>).first() as Room).id
        9 -> String(v as CharArray)
        10 -> Unit
        11 -> v
        12 -> (v as GridPost).id
        13 -> formatQp(v as Int)
        14 -> (v as UserCard).id
        15 -> formatHour(v as Int?)
        16 -> formatHour(v as Int?)
        17 -> "${(v as KV).k} ${v.v}"
        // For example, a KV with k "f" and v 3 gives "Women 3", and any k other than m, f or ?
        // gives Other.
        18 -> {val group = when ((v as KV).k) { "m" -> "Men"; "f" -> "Women"; "?" -> "Not set"; else -> "Other" }; "$group ${v.v}"}
        19 -> "${(v as KV).k} ${v.v}"
        20 -> (v as Qeeper).id
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> Unit
        25 -> (v as List<*>).joinToString("    ")
        26 -> (v as SearchRoom).id
        27 -> (v as Comment).id
        28 -> (v as SearchUser).id
        else -> "p" + (v as SearchUser).id
    }
}
