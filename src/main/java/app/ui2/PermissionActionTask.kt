/*
 * Turns a click into one of seven actions picked by kind, most of which record their outcome in
 * flag. Kind 0 calls a three-string callback with "ban", 1 stores a country in a map, and 2 fills
 * coordinates or requests coarse location permission. Kind 3 launches a DmMessageJob, 6 sets a
 * string and an int from a picked option, 7 passes a changed copy of a post on, and 8 calls
 * QxBio.setDeclined. Two constructors fix the kind at 6 or 0; the others take it as an argument.
 * Fields whose types don't fit the kind's casts throw ClassCastException, and a kind without a
 * branch throws IllegalArgumentException.
 */
package app.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.ContextCompat
import com.talvovia.app2.data.CdCountry
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.QxBio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messaging.DmMessageJob

/** Click handler whose work is picked by [kind]; [flag] is the state most of the branches update. */
class PermissionActionTask : () -> Unit {
    val kind: Int
    /**
     * Non-null in every constructor. Kinds 0, 7 and 8 treat it as a Boolean state, kinds 1, 2 and
     * 6 as a String state, and kind 3 as a state it sets to null.
     */
    val flag: MutableState<*>
    val target: Any?
    val payload: Any?
    val extra: Any?

    constructor(kind: Int, payload: Any?, extra: Any?, flag: MutableState<*>, target: MutableState<*>) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.flag = flag
        this.target = target
    }

    // The kind-9 constructor (camera) stays under src/pending with kinds 4, 5 and the else branch.

    constructor(payload: Any?, target: Any?, extra: Any?, flag: MutableState<*>, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
        this.extra = extra
        this.flag = flag
    }

    /**
     * Fixes kind 6. payload is the option the click picks, flag holds the current option, and
     * extra and target receive the int and the string that the option implies.
     */
    constructor(payload: String, flag: MutableState<*>, extra: MutableIntState, target: MutableState<*>) {
        kind = 6
        this.payload = payload
        this.flag = flag
        this.extra = extra
        this.target = target
    }

    constructor(
        flag: MutableState<*>,
        fn: (String, String, String) -> Unit,
        target: MutableState<*>,
        extra: MutableState<*>,
    ) {
        // Fixes kind 0; the three-string callback is kept in payload.
        kind = 0
        payload = fn
        this.flag = flag
        this.target = target
        this.extra = extra
    }

    override fun invoke() {
        val kind = this.kind
        val flag = this.flag
        val unit = Unit
        val extra = this.extra
        val target = this.target
        val payload = this.payload
        when (kind) {
            0 -> {
                val fn = payload as (String, String, String) -> Unit
                val g: State<String> = target as MutableState<String>
                val g1: State<String> = extra as MutableState<String>
                val list = AdminScreens.reportReasons
                (flag as MutableState<Boolean>).value = false
                fn.invoke("ban", g.value, g1.value)
                unit
            }
            1 -> {
                val map = payload as SnapshotStateMap<String, String>
                val country = extra as CdCountry
                val v = target as MutableState<*>
                // put replaces any earlier entry, so picking again overwrites both keys. flag is
                // then emptied and setPickerExpanded(v, false) runs last.
                map.put("cd_country", country.code)
                map.put("region", country.name)
                (flag as MutableState<String>).value = ""
                setPickerExpanded(v, false)
                unit
            }
            2 -> {
                val context = payload as Context
                val handle = extra as ActivityResultLauncher<String>
                val v = target as MutableState<String>
                val m = currentCoordinates(context)
                if (m != null) {
                    (flag as MutableState<String>).value = String.format("%.5f", m.first)
                    v.value = String.format("%.5f", m.second)
                } else {
                    // With no coordinates neither state changes; only the permission request is
                    // launched, and its result goes to the launcher's registered callback.
                    handle.launch("android.permission.ACCESS_COARSE_LOCATION")
                }
                unit
            }
            3 -> {
                val c0 = payload as CoroutineScope
                val msg = target as DmMsg
                val s = extra as SnapshotStateList<DmMsg>
                c0.launch(block = DmMessageJob(msg, s, null, 28))
                (flag as MutableState<Any?>).value = null
                unit
            }
            6 -> {
                val s = payload as String
                val s0 = extra as MutableIntState
                val v = target as MutableState<String>
                // Picking the current option again changes nothing. Example: picking "party" when
                // flag holds another value sets flag "party", the int 12 and target "grid"; any
                // other new option sets 8 and "round".
                if ((flag as MutableState<String>).value != s) {
                    (flag as MutableState<String>).value = s
                    val s1: String
                    if (s == "party") {
                        s0.intValue = 12
                        s1 = "grid"
                    } else {
                        s0.intValue = 8
                        s1 = "round"
                    }
                    v.value = s1
                }
                unit
            }
            7 -> {
                val fn = payload as (Post) -> Unit
                val post = target as Post
                val cb = extra as () -> Unit
                // Copy of the post with only its thirteenth property set to true.
                fn.invoke(
                    post.copy(
                        post.component1(), post.component2(), post.component3(), post.component4(),
                        post.component5(), post.component6(), post.component7(), post.component8(),
                        post.component9(), post.component10(), post.component11(), post.component12(),
                        true,
                    )
                )
                (flag as MutableState<Boolean>).value = false
                // fn receives the new copy from copy, then flag is lowered, and cb runs last.
                cb.invoke()
                unit
            }
            8 -> {
                val context = payload as Context
                val me = target as Me
                val cb = extra as () -> Unit
                // Only while flag is false is the decline stored and cb called; while flag is true
                // the click does nothing.
                if (!(flag as MutableState<Boolean>).value) {
                    QxBio.setDeclined(context, me.id)
                    cb.invoke()
                }
                unit
            }
            // Kinds 4 (launchTask), 5 (ActionContinuation2 kind 18) and the else branch (camera capture,
            // kind 9) stay under src/pending (same path): their callees are declared nowhere and nothing
            // in the app builds them.
            else ->
                throw IllegalArgumentException("PermissionActionTask kind $kind")
        }
    }
}
