/*
 * Bundles a kind code and up to three untyped arguments into a no-argument function that screens
 * pass as a click handler. invoke casts the arguments to the types that kind expects and performs
 * one action, then returns Unit. A wrong argument type fails with ClassCastException only when the
 * handler runs. In most kinds arg2 is a MutableState that gets cleared or toggled, often to close
 * a dialog or menu. arg1 and arg3 carry the inputs, and some kinds also launch a coroutine or run
 * callbacks after the state change.
 */
package app.ui

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.talvovia.app2.R
import com.talvovia.app2.data.AppInfo
import com.talvovia.app2.data.ApplyCountry
import com.talvovia.app2.data.BizCat
import com.talvovia.app2.data.BizPage
import com.talvovia.app2.data.CdCountry
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.PartnerTodo
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.SupportCard
import com.talvovia.app2.data.SupportResponse
import app.ui2.ActionCoroutine2
import app.ui2.FetchCoroutine
import app.ui2.PulseAnimationRoutine
import app.ui2.currentCoordinates
import androidx.navigation.NavController
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Click handlers shared by several screens; [kind] selects which one runs. */
class UiAction private constructor(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : () -> Any? {

    /**
     * Keeps a1 and a3 in place and moves the state into arg2.
     */
    constructor(kind: Int, a1: Any?, a3: Any?, state: MutableState<*>) : this(kind, a1, state, a3)

    /**
     * Note the swap: a2 becomes arg3 and a3 becomes arg2.
     */
    constructor(a1: Any?, a2: Any?, a3: Any?, kind: Int) : this(kind, a1, a3, a2)

    /**
     * Fixes kind 8 with arg1 = context, arg2 = response and arg3 = card, the order branch 8 reads.
     */
    constructor(supportCard: SupportCard, c: Context, it: SupportResponse) : this(
        8, c, it, supportCard
    )

    /**
     * In kind 21 the second parameter is cleared to null and the first is set to "going".
     */
    constructor(
        mutableState: MutableState<Any?>,
        mutableState2: MutableState<Any?>,
        mutableIntState: MutableIntState
    ) : this(
        kind = 21, arg1 = mutableState2, arg2 = mutableState, arg3 = mutableIntState
    )

    /**
     * Each branch returns Unit. Values outside 0..27 fall through to else, which expects a
     * CoroutineScope, a MutableState and a Post.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            // Records the snooze time under a key built from the version name in the private
            // "qx_prefs" file, then clears the state. Example: version "2.4.1" gives the key
            // "upd_snooze_2.4.1".
            0 -> {
                (this.arg1 as Context).getSharedPreferences(
                    "qx_prefs",
                    0
                ).edit()
                    .putLong(
                        "upd_snooze_" + (this.arg3 as AppInfo).version_name,
                        System.currentTimeMillis()
                    ).apply()
                (this.arg2 as MutableState<Any?>).value = null
                return Unit
            }

            // Hides first, then navigates to the route string in arg3.
            1 -> {
                (this.arg2 as MutableState<Any?>).value = false
                openRoute(
                    this.arg1 as NavController,
                    (this.arg3 as String)
                )
                return Unit
            }

            // Hides, then launches a coroutine built around the callback in arg3 without waiting
            // for it.
            2 -> {
                (this.arg2 as MutableState<Any?>).value = false
                (this.arg1 as CoroutineScope).launch(
                    kotlin.coroutines.EmptyCoroutineContext,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    StubVideoBuffer(this.arg3 as () -> Any?, null, 0),
                )
                return Unit
            }

            3 -> {
                val navController = this.arg1 as NavController
                val list = this.arg3 as List<PartnerTodo>
                (this.arg2 as MutableState<Any?>).value = true
                // first() throws NoSuchElementException on an empty list, so at least one to-do is
                // required. Only the first item picks the target: "kyc" gives "subkyc", "bank"
                // gives "rr_payinfo" and any other key gives "reseller".
                navController.navigate(
                    when (list.first().key) {
                        "kyc" -> "subkyc"
                        "bank" -> "rr_payinfo"
                        else -> "reseller"
                    }
                )
                return Unit
            }

            // Writes the picked country's code into the form map under "sd_country", then closes
            // the picker.
            4 -> {
                (this.arg1 as SnapshotStateMap<String, Any?>).put(
                    "sd_country", (this.arg3 as CdCountry).code
                )
                (this.arg2 as MutableState<Any?>).value = false
                return Unit
            }

            // Same flow as kind 4, but it stores the country's name under "country".
            5 -> {
                (this.arg1 as SnapshotStateMap<String, Any?>).put(
                    "country", (this.arg3 as ApplyCountry).name
                )
                (this.arg2 as MutableState<Any?>).value = false
                return Unit
            }

            6 -> {
                val bizPage = this.arg1 as BizPage?
                val bizCat = this.arg3 as BizCat
                val mutableState = this.arg2 as MutableState<Any?>
                // When a page is already present the tap does nothing.
                if (bizPage == null) {
                    mutableState.value = bizCat.k
                }
                return Unit
            }

            7 -> {
                val c = this.arg1 as Context
                val pair = currentCoordinates(c)
                // A null location leaves both fields unchanged. Each coordinate is formatted with
                // five decimals, so 12.3456789 becomes "12.34568".
                if (pair != null) {
                    (this.arg2 as MutableState<Any?>).value = "%.5f".format(pair.first)
                    (this.arg3 as MutableState<Any?>).value = "%.5f".format(pair.second)
                }
                return Unit
            }

            8 -> {
                val subject = (this.arg3 as SupportCard).subject
                val c = this.arg1 as Context
                val response = this.arg2 as SupportResponse
                // runCatching absorbs the failure when no app handles mailto. Uri.encode turns a
                // subject such as "Payout delay" into "Payout%20delay".
                runCatching {
                    c.startActivity(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + response.email + "?subject=" + Uri.encode(subject))
                        )
                    )
                }
                return Unit
            }

            // Sets the flag to true, then starts a fetch routine that receives the arg3 state.
            9 -> {
                (this.arg2 as MutableState<Any?>).value = true
                (this.arg1 as CoroutineScope).launch(
                    kotlin.coroutines.EmptyCoroutineContext,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { FetchCoroutine(6, this@UiAction.arg3 as MutableState<Any?>).run() },
                )
                return Unit
            }

            // Stores the chosen text and clears the arg3 state.
            10 -> {
                (this.arg2 as MutableState<Any?>).value = (this.arg1 as String)
                (this.arg3 as MutableState<Any?>).value = null
                return Unit
            }

            // Stores the selected message and clears the arg3 state.
            11 -> {
                (this.arg2 as MutableState<Any?>).value = (this.arg1 as DmMsg)
                (this.arg3 as MutableState<Any?>).value = null
                return Unit
            }

            12 -> {
                val messageList = this.arg1 as SnapshotStateList<Int>
                val dmMsg = this.arg3 as DmMsg
                // The message id is appended without a duplicate check, so tapping the same
                // message twice adds its id twice.
                messageList.add(dmMsg.id)
                (this.arg2 as MutableState<Any?>).value = null
                return Unit
            }

            13 -> {
                val c = this.arg1 as Context
                val dmMsg = this.arg3 as DmMsg
                val clipboardManager =
                    c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "message",
                        dmMsg.body
                    )
                )
                // Duration 0 is Toast.LENGTH_SHORT. The arg2 state is cleared only after the copy
                // succeeds.
                Toast.makeText(c, "Copied", 0).show()
                (this.arg2 as MutableState<Any?>).value = null
                return Unit
            }

            // The order is fixed: hide, then the arg1 callback, then the arg3 callback.
            14 -> {
                val actionCallback = this.arg3 as () -> Any?
                (this.arg2 as MutableState<Any?>).value = false
                (this.arg1 as () -> Any?).invoke()
                actionCallback.invoke()
                return Unit
            }

            15 -> {
                val c = this.arg1 as Context
                val comment = this.arg3 as Comment
                val actionCallback = this.arg2 as () -> Any?
                val clipboardManager =
                    c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Same copy flow as kind 13, but the clip label is "TalvoVia" and a callback
                // replaces the state reset.
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "TalvoVia",
                        comment.text
                    )
                )
                Toast.makeText(c, "Copied", 0).show()
                actionCallback.invoke()
                return Unit
            }

            16 -> {
                val onPinChange = this.arg1 as Function1<Boolean, Unit>
                val comment = this.arg3 as Comment
                val actionCallback = this.arg2 as () -> Any?
                onPinChange.invoke(
                    java.lang.Boolean.valueOf(
                        !comment.pinned
                    )
                )
                actionCallback.invoke()
                return Unit
            }

            // Hides, confirms with true, then runs the follow-up callback.
            17 -> {
                val onConfirm = this.arg1 as Function1<Boolean, Unit>
                val actionCallback = this.arg3 as () -> Any?
                (this.arg2 as MutableState<Any?>).value = false
                onConfirm.invoke(java.lang.Boolean.TRUE)
                actionCallback.invoke()
                return Unit
            }

            18 -> {
                val hostEarn = this.arg1 as HostEarn
                val track = this.arg3 as String
                val mutableState = this.arg2 as MutableState<Any?>
                // Only a track different from the current one is stored, so choosing the active
                // track leaves the state alone.
                if (hostEarn.track != track) {
                    mutableState.value = track
                }
                return Unit
            }

            // Starts the mode-0 routine with the arg2 state and the profile. launch returns at
            // once.
            19 -> {
                val coroutineScope = this.arg1 as CoroutineScope
                val profileResponse = this.arg3 as ProfileResponse
                (coroutineScope).launch(
                    kotlin.coroutines.EmptyCoroutineContext,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { ActionCoroutine2(0, this@UiAction.arg2 as MutableState<Any?>, profileResponse).run(this) },
                )
                return Unit
            }

            20 -> {
                val slot = this.arg1 as String
                val launcher = this.arg3 as ActivityResultLauncher<Any?>
                (this.arg2 as MutableState<Any?>).value = slot
                launcher.launch(androidx.activity.result.PickVisualMediaRequest())
                return Unit
            }

            21 -> {
                (this.arg2 as MutableState<Any?>).value = null
                (this.arg1 as MutableState<Any?>).value = "going"
                val counter = this.arg3 as MutableIntState
                // The counter goes up by one on every call, so repeated calls keep increasing it.
                counter.intValue += 1
                return Unit
            }

            22 -> {
                val action = this.arg1 as String
                val onAction = this.arg3 as Function1<String, Unit>
                val mutableState = this.arg2 as MutableState<Any?>
                // "pin" is handled here by raising the flag. Any other action string is forwarded
                // unchanged to onAction.
                if (action == "pin") {
                    mutableState.value = true
                } else {
                    onAction.invoke(action)
                }
                return Unit
            }

            23 -> {
                val context = this.arg1 as Context
                val meState = this.arg3 as State<Me?>
                val mutableState = this.arg2 as MutableState<Any?>
                // A missing dob becomes "", which fails to parse, so getOrNull yields null.
                // Locale.US keeps the digit parsing fixed whatever the device locale.
                val parse = runCatching {
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(
                        meState.value?.dob ?: ""
                    )
                }
                val date = parse.getOrNull()
                val instance = Calendar.getInstance()
                // Example: dob "1990-05-17" opens the picker on 17 May 1990. Without a valid dob
                // it opens 18 years before today.
                if (date != null) {
                    instance.time = date
                } else {
                    instance.add(Calendar.YEAR, -18)
                }
                // The arg2 state goes to the date-set listener. instance.get(1) is Calendar.YEAR,
                // and the month is zero-based, which matches what DatePickerDialog expects.
                val datePickerDialog = DatePickerDialog(
                    context,
                    R.style.QxDatePicker,
                    WorkerThreadFactory(mutableState, 1),
                    instance.get(1),
                    instance.get(Calendar.MONTH),
                    instance.get(Calendar.DAY_OF_MONTH)
                )
                // Users must be at least 18 years old.
                datePickerDialog.getDatePicker().setMaxDate(
                    Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.timeInMillis
                )
                // runCatching absorbs a failure to show the dialog.
                runCatching {
                    datePickerDialog.show()
                }
                return Unit
            }

            24 -> {
                val onUser = this.arg1 as Function1<Any?, Unit>
                val post = this.arg3 as Post
                val actionCallback = this.arg2 as () -> Any?
                onUser.invoke(post.user.id)
                actionCallback.invoke()
                return Unit
            }

            // Starts the pulse on the animatable and, without waiting for it to finish, sets the
            // flag to false.
            25 -> {
                val coroutineScope = this.arg1 as CoroutineScope
                val animatable = this.arg3 as Animatable<*, *>
                (coroutineScope).launch(
                    kotlin.coroutines.EmptyCoroutineContext,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    PulseAnimationRoutine(0, null, animatable),
                )
                (this.arg2 as MutableState<Any?>).value = false
                return Unit
            }

            26 -> {
                val onNavigate = this.arg1 as Function1<String, Unit>
                (this.arg2 as MutableState<Any?>).value = false
                // toInt throws NumberFormatException for text that is not a plain integer.
                // Example: "42" navigates to "rrc/42", but " 42" throws.
                onNavigate.invoke("rrc/" + (this.arg3 as MutableState<String>).value.toInt())
                return Unit
            }

            // Records the decline under this user's id. RouteNavigator checks QxBio.declined with
            // the same id before it offers biometric unlock.
            27 -> {
                val context = this.arg1 as Context
                val me = this.arg3 as Me
                val actionCallback = this.arg2 as () -> Any?
                QxBio.setDeclined(context, me.id)
                actionCallback.invoke()
                return Unit
            }

            else -> {
                (this.arg1 as CoroutineScope).launch(
                    kotlin.coroutines.EmptyCoroutineContext,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { ActionCoroutine2(2, this@UiAction.arg2 as MutableState<Any?>, this@UiAction.arg3 as Post).run(this) },
                )
                return Unit
            }
        }
    }
}
