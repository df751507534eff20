/*
 * Renders several composable bodies through one Function3 object: a frame toggle, country
 * suggestions, a support card, thread menu items, ID photo slots, an invite form, a labeled card,
 * a sub-distributor form and a date-of-birth card. Seven constructors map named arguments onto the
 * generic first to fourth fields. Four of them fix kind themselves (1, 4, 5, 10), and the others
 * take it from the caller. invoke wraps Content in a composable lambda and calls its (Composer,
 * Int) form. Content switches on kind, and each draw method casts the fields back. Several bodies
 * keep their own remembered text state and hand it, together with the captured MutableStates, to
 * action objects that run on click.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.CdCountry
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.PayState
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SupportCard
import com.talvovia.app2.data.SupportResponse
import com.talvovia.app2.data.ThreadResponse
import com.talvovia.app2.data.WardrobeResponse
import com.talvovia.app2.telemetry.RoomStatePredicate
import app.ui2.AppColors
import app.ui2.CountryLabel
import app.ui2.CountrySelectAction
import app.ui2.DobButtonContent
import app.ui2.InputFilterCallback
import app.ui2.SettingToggleHandler
import app.ui2.StateResetAction
import app.ui2.StateUpdater
import app.ui2.SubmitAction
import app.ui2.SubmitAction2
import app.ui2.SupportButtons
import app.ui2.ThreadMenu
import app.ui2.labeledTextField
import app.ui2.primaryButton
import app.ui2.showLabel
import app.ui2.toggleSwitch
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto

// The rest of app.ui.ScreenLambda2: kinds 0 (the Me page's account menu) and 5 (the settings' link row) are
// in the build (src/main/java/app/ui/ScreenLambda2.kt). The kinds here wait on names declared nowhere:
// SettingToggleHandler, CountrySelectAction, SupportButtons, ThreadMenu (and ScreenContent's (ThreadResponse, 4)
// form), app.ui2.StateUpdater / labeledTextField / showLabel / primaryButton / toggleSwitch, SubmitAction2,
// DobButtonContent; kind 6 (the ID photos) compiles, but no API member sends the photos, so the ID check hosts none;
// kind 8 (a titled card) has no caller. The first commit's ScreenAction calls are UiAction's forms (kinds 8, 20, 23).
// Several composable bodies share this one Function3; [kind] selects the body that runs.
@Suppress("UNCHECKED_CAST")
class ScreenLambda2 private constructor(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?,
        @JvmField val third: Any?,
        @JvmField val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The positional order is kind, first, third, second, fourth. The parameter names, not their
     * positions, decide which field each value fills. second and fourth must be MutableStates
     * here.
     */
    constructor(kind: Int, first: Any?, third: Any?, second: MutableState<*>, fourth: MutableState<*>) :
            this(kind, first, second, third, fourth)

    /**
     * Fixes kind 1 for the frame toggle. The scope goes to first and the wardrobe to third, which
     * drawFrameToggle reads. The two states are only passed on to the toggle handler.
     */
    constructor(wardrobe: WardrobeResponse, scope: CoroutineScope, second: MutableState<*>, fourth: MutableState<*>) :
            this(1, scope, second, wardrobe, fourth)

    /**
     * kind comes last, and third takes an optional callback, so null is accepted in that slot.
     * drawLabeledCard's cast of third also allows null.
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: (() -> Unit)?, kind: Int) :
            this(kind, first, second, third, fourth)

    /**
     * The order here is first, third, fourth, second, kind, and second must be a MutableState.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, second: MutableState<*>, kind: Int) :
            this(kind, first, second, third, fourth)

    constructor(onClick: () -> Unit, icon: ImageVector, title: String, subtitle: String?) :
            this(5, icon, subtitle, onClick, title)

    /**
     * Fixes kind 10, which Content reaches through its else branch. me goes to first, context to
     * third and busy to fourth, matching the casts in drawDateOfBirthCard.
     */
    constructor(me: MutableState<*>, context: Context, second: MutableState<*>, busy: MutableState<*>) :
            this(10, me, second, context, busy)

    /**
     * Fixes kind 4. The thread goes to third and expanded to second, so both items in
     * drawThreadMenuItems can reset expanded.
     */
    constructor(expanded: MutableState<*>, first: MutableState<*>, thread: ThreadResponse, fourth: MutableState<*>) :
            this(4, first, expanded, thread, fourth)

    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // A composable lambda compiles to a function that also takes the composer and the change flags; the
        // receiver is captured, since a cast to the three-argument form fails Kotlin's arity check (ComposableLambdaImpl
        // is a Function2 first).
        val body: @Composable () -> Unit = { Content(receiver) }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    @Composable
    private fun Content(receiver: Any?) {
        // Kind 10 has no branch of its own; it reaches drawDateOfBirthCard through else.
        when (kind) {
            // Kinds 0 (the account menu) and 5 (the link row) are in the build: src/main/java/app/ui/ScreenLambda2.kt.
            1 -> drawFrameToggle()
            2 -> drawCountryItems()
            3 -> drawSupportCard()
            4 -> drawThreadMenuItems()
            6 -> drawIdPhotoCard()
            7 -> drawInviteCard()
            // Only kind 8 uses the receiver. It must be the ColumnScope of the caller's Column, or
            // the cast throws.
            8 -> (receiver as ColumnScope).drawLabeledCard()
            9 -> drawAppointSubDistributorCard()
            else -> drawDateOfBirthCard()
        }
    }

    @Composable
    private fun drawFrameToggle() {
        // The switch shows wardrobe.off. Its handler is remembered per scope only, so a new
        // instance with the same scope keeps the handler and the two states captured when it was
        // first created.
        val wardrobe = third as WardrobeResponse
        val scope = first as CoroutineScope
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Show no frame", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            toggleSwitch(wardrobe.off, remember(scope) {
                SettingToggleHandler(scope, second as MutableState<*>, fourth as MutableState<*>, 0)
            })
        }
    }

    @Composable
    private fun drawCountryItems() {
        // Keeps the countries whose name contains the typed query, ignoring case, and caps the
        // list at 8. An empty query matches every name, so the first 8 countries show. Example:
        // the query ge over Germany, Georgia and Nigeria keeps all three, since Nigeria also
        // contains ge.
        val countries = first as List<CdCountry>
        val query = second as MutableState<String>
        val selection = third as SnapshotStateMap<*, *>
        val other = fourth as MutableState<*>
        countries.filter { it.name.contains(query.value, ignoreCase = true) }.take(8).forEach { country ->
            DropdownMenuItem(
                text = rememberComposableLambda(2131211286, true, CountryLabel(country, 0)) as @Composable () -> Unit,
                onClick = remember(country) { CountrySelectAction(1, selection, country, query, other) }
            )
        }
    }

    @Composable
    private fun drawSupportCard() {
        // The card's t is the title and p the description under it. The primary button's action
        // gets the card, the context and the whole response, and it is remembered on all three.
        val card = first as SupportCard
        val context = fourth as Context
        val response = second as SupportResponse
        val onPrivacy = third as () -> Unit
        Text(card.t, fontSize = 14.sp, fontWeight = FontWeight.Normal)
        Text(card.p, Modifier.padding(top = 2.dp, bottom = 8.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = remember(context, response, card) { UiAction(card, context, response) as () -> Unit },
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
                contentPadding = PaddingValues(14.dp, 6.dp),
                content = SupportButtons.primary
            )
            // The privacy button appears only when the title starts with Privacy, a case-sensitive
            // prefix match, and it runs onPrivacy directly.
            if (card.t.startsWith("Privacy")) {
                TextButton(
                    onClick = onPrivacy,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(12.dp, 6.dp),
                    content = SupportButtons.privacy
                )
            }
        }
    }

    @Composable
    private fun drawThreadMenuItems() {
        // Both handlers below are remembered with no keys, so they keep the states captured at
        // first composition. Each handler gets expanded and its own state.
        val expanded = second as MutableState<*>
        val firstState = first as MutableState<*>
        val secondState = fourth as MutableState<*>
        DropdownMenuItem(
            text = ThreadMenu.firstLabel,
            onClick = remember { StateResetAction(13, expanded, firstState) },
            leadingIcon = ThreadMenu.firstIcon
        )
        // Only this item's text depends on the thread, and its label lambda is remembered under a
        // fixed key.
        DropdownMenuItem(
            text = rememberComposableLambda(-2083771787, true, ScreenContent(third as ThreadResponse, 4)) as @Composable () -> Unit,
            onClick = remember { StateResetAction(14, expanded, secondState) },
            leadingIcon = ThreadMenu.secondIcon
        )
    }

    @Composable
    private fun drawIdPhotoCard() {
        // Each slot key indexes photos. A slot shows its bitmap and a success border once the map
        // holds a pair for that key. Tapping a slot hands the key, the launcher and pendingSlot to
        // UiAction.
        val payState = first as PayState
        val photos = third as SnapshotStateMap<String, Pair<*, Bitmap>>
        val launcher = fourth as androidx.activity.compose.ManagedActivityResultLauncher<*, *>
        val pendingSlot = second as MutableState<*>
        val gap = 8.dp
        Text("Photos", style = MaterialTheme.typography.titleSmall)
        Text("Clear, all four corners visible, no glare", color = AppColors.TextMuted, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(gap))
        // The tax slot is added only when the pay rule asks for a tax photo, and its label is
        // built from tax_label, so there are three or four slots.
        val slots = buildList {
            add("front" to "ID front")
            add("back" to "ID back")
            add("selfie" to "Selfie holding the ID")
            if (payState.rule.tax_photo) add("tax_doc" to "${payState.rule.tax_label} card")
        }
        // Slots are laid out two per row: three slots give rows of 2 and 1, and four slots give
        // two full rows.
        val rows = slots.chunked(2)
        rows.forEach { pair ->
            Row(Modifier.padding(bottom = gap), horizontalArrangement = Arrangement.spacedBy(gap)) {
                pair.forEach { (key, label) ->
                    val bmp = photos[key]?.second
                    Box(
                        Modifier.weight(1f).height(110.dp).clip(RoundedCornerShape(12.dp))
                            .background(AppColors.Outline.copy(alpha = 0.4f))
                            .border(1.dp, if (bmp != null) AppColors.Success else AppColors.Outline, RoundedCornerShape(12.dp))
                            .clickable(onClick = remember(key, launcher) { UiAction(key, launcher, pendingSlot, 20) as () -> Unit }),
                        contentAlignment = Alignment.Center
                    ) {
                        if (bmp != null) {
                            Image(bmp.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        }
                        // The caption strip is transparent over an empty slot and dimmed to 45
                        // percent black over a photo, so the white label stays readable there.
                        Column(
                            Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                                .background(Color.Black.copy(alpha = if (bmp != null) 0.45f else 0f))
                                .padding(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            if (bmp == null) {
                                Icon(Icons.Filled.AddAPhoto, null, tint = AppColors.TextMuted)
                            }
                            Text(
                                label,
                                color = if (bmp != null) Color.White else AppColors.TextPrimary,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
                // A row with a single slot gets one weighted spacer, so the lone tile keeps half
                // the width instead of stretching. Full rows add none.
                repeat(2 - pair.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }

    @Composable
    private fun drawInviteCard() {
        // sending is second read as State<Boolean>; the same object is passed to SubmitAction as a
        // MutableState.
        val scope = first as CoroutineScope
        val sending = second as State<Boolean>
        // Both fields start empty and are remembered, so typed text survives recomposition while
        // this body stays in the composition.
        val username = remember { mutableStateOf("") }
        val rate = remember { mutableStateOf("") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.weight(2f)) {
                labeledTextField(username.value, remember { StateUpdater(26, username) }, "@username of the host")
            }
            Box(Modifier.weight(1f)) {
                labeledTextField(rate.value, remember { StateUpdater(27, rate) }, "rate \u00b7 slab", KeyboardType.Decimal)
            }
        }
        showLabel(
            "Override rate 0.01 - 0.20 (leave empty for the slab rate). The host accepts the invite in Host Center \u00b7 nothing is joined behind their back."
        )
        // The button is disabled while sending is true or the username is blank. The rate may stay
        // empty.
        primaryButton(
            if (sending.value) "Sending\u2026" else "Send invite",
            remember(scope) {
                // SubmitAction is remembered per scope only. It captures the username and rate
                // states above, which stay the same objects because they are remembered too.
                SubmitAction(username, rate, scope, second as MutableState<*>, third as MutableState<*>, fourth as MutableState<*>, 0)
            },
            Modifier.fillMaxWidth().padding(top = 8.dp),
            !sending.value && !username.value.isBlank()
        )
    }

    @Composable
    private fun ColumnScope.drawLabeledCard() {
        val label = fourth as String
        val sub = second as String?
        val onClick = third as (() -> Unit)?
        val content = first as @Composable ColumnScope.() -> Unit
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            if (sub != null) {
                // The link is clickable only when onClick is non-null. With null it still shows
                // but ignores taps, and RoomStatePredicate is built with the possibly null
                // callback.
                Text(
                    sub,
                    Modifier.clickable(enabled = onClick != null, onClick = remember(onClick) { RoomStatePredicate(onClick, 7) }),
                    color = AppColors.Accent,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // content runs as an extension on this ColumnScope, so its children stack in the caller's
        // column below the header.
        content()
    }

    @Composable
    private fun drawAppointSubDistributorCard() {
        val scope = first as kotlinx.coroutines.CoroutineScope
        val sending = second as State<Boolean>
        val username = remember { mutableStateOf("") }
        val territory = remember { mutableStateOf("") }
        // Both fields start empty and are remembered across recompositions. Only a non-blank
        // username is needed to enable the button.
        labeledTextField(username.value, remember { InputFilterCallback(2, username) }, "Username or ID (must be in your country)")
        labeledTextField(territory.value, remember { InputFilterCallback(3, territory) }, "Territory (state / province) \u00b7 optional")
        showLabel(
            "Sub-Distributors cover states / provinces under you. They complete business & tax verification, TalvoVia verifies it, then you activate them. One active Country Distributor per Sub-Distributor. This moves no QP."
        )
        val appointLabel = if (sending.value) "Appointing\u2026" else "Appoint Sub-Distributor"
        // The button is disabled while sending is true or the username is blank. Its SubmitAction2
        // is remembered per scope, with the two field states and the three captured states.
        primaryButton(
            appointLabel,
            remember(scope) {
                SubmitAction2(username, territory, scope, second as MutableState<*>, third as MutableState<*>, fourth as MutableState<*>, 1)
            },
            Modifier.fillMaxWidth().padding(top = 8.dp),
            !sending.value && !username.value.isBlank()
        )
    }

    @Composable
    private fun drawDateOfBirthCard() {
        // me is null before a user is loaded, and a null or blank dob shows as Not set.
        val me = first as State<Me?>
        val context = third as Context
        val busy = fourth as State<Boolean>
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Date of birth", style = MaterialTheme.typography.titleSmall)
                // Example: with a null user, dob_locked == true is false, so the text reads Not
                // set · can be corrected once, and the correction button below still shows.
                val dob = me.value?.dob?.takeUnless { it.isBlank() } ?: "Not set"
                Text(
                    dob + if (me.value?.dob_locked == true) " \u00b7 corrected once, now locked" else " \u00b7 can be corrected once",
                    color = AppColors.TextMuted,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The date of birth can be corrected until it is locked
            if (me.value?.dob_locked != true) {
                // The button is disabled while busy is true. Its action is remembered per me and
                // context and also receives second as a MutableState.
                TextButton(
                    onClick = remember(me, context) { UiAction(context, me, second as MutableState<*>, 23) as () -> Unit },
                    enabled = !busy.value,
                    content = DobButtonContent.label
                )
            }
        }
    }
}
