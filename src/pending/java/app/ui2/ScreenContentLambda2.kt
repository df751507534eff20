/*
 * Renders one of eight screen sections from a single composable lambda: account deletion, privacy
 * toggles, the agency card, a settings entry row, a battle row, a password change form, a NOC
 * request list and a reseller row. The section is chosen by kind, and the six untyped slots are
 * cast to whatever that section needs, so the meaning of each slot depends on kind. The secondary
 * constructors fill the slots in fixed orders, and kind must match what the slots hold, or a cast
 * fails with ClassCastException. Button handlers are separate action objects built once with
 * remember. They receive the same MutableState holders the UI reads, so changes they make show up
 * on the next recomposition.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.ClickActions
import app.viewmodel.AppViewModel
import com.talvovia.app2.data.AgencyResponse
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.Application
import com.talvovia.app2.data.BattleRow
import com.talvovia.app2.data.RrReseller
import com.talvovia.app2.data.RrResellers
import com.talvovia.app2.data.StageState
import com.talvovia.app2.room.v2.TextFieldSetter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared content lambda; kind picks which screen section is rendered.
class ScreenContentLambda2(
    @JvmField val viewModel: Any?,
    @JvmField val item: Any?,
    @JvmField val firstState: Any?,
    @JvmField val secondState: Any?,
    @JvmField val thirdState: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : @Composable (Any) -> Unit {

    /**
     * Builds the NOC list section (kind 6). The response goes into item and the fourth state
     * holder into extra; renderNocList reads all four state slots back from these positions.
     */
    constructor(
        response: AgencyResponse,
        viewModel: AppViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        extra: MutableState<*>,
    ) : this(viewModel, response, firstState, secondState, thirdState, extra, 6)

    /**
     * Builds the reseller row, which is handled by the else branch because 7 matches no other
     * case. The slot order is deliberate: placing goes into firstState, resellers into thirdState
     * and the onOrder callback into extra.
     */
    constructor(
        reseller: RrReseller,
        resellers: RrResellers,
        viewModel: AppViewModel,
        onOrder: Function1<*, *>,
        placing: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(viewModel, reseller, placing, secondState, resellers, onOrder, 7)

    /**
     * General constructor that stores the Context in extra and passes kind through unchanged.
     * Kinds 1, 2 and 4 read the Context back from extra.
     */
    constructor(
        item: Any?,
        viewModel: AppViewModel,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        kind: Int,
    ) : this(viewModel, item, firstState, secondState, thirdState, context, kind)

    /**
     * Every slot is cast without a check, so this suppression covers all branches, including the
     * generic MutableState casts.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        // Each case reinterprets the same six slots. Any kind outside 0–6 falls to the reseller
        // row, not to an error.
        when (kind) {
            0 -> {
                // For the deletion form, item holds the completion callback rather than a data
                // object, and extra holds the busy flag.
                val model = viewModel as AppViewModel
                val onDeleted = item as () -> Unit
                val password = firstState as MutableState<String>
                val confirm = secondState as MutableState<String>
                val error = thirdState as MutableState<String?>
                val busy = extra as MutableState<Boolean>
                Column(Modifier.padding(20.dp, 0.dp, 20.dp, 28.dp)) {
                    Text(
                        text = "Delete my account",
                        color = AppColors.Red,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = "Your profile, posts, stories and messages are removed. Wallet balances are forfeited. The account stays recoverable for 30 days: signing in again within 30 days cancels the deletion. After that everything personal is erased.",
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = remember { TextFieldSetter(3, password) },
                        modifier = Modifier.fillMaxWidth(),
                        label = AccountFieldLabels.passwordLabel,
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                    )
                    OutlinedTextField(
                        value = confirm.value,
                        onValueChange = remember { TextFieldSetter(4, confirm) },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        label = AccountFieldLabels.confirmLabel,
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                    )
                    // Reading the state into a local once lets the null check smart-cast to
                    // String. Null means no error line is shown at all, not an empty one.
                    val errorText = error.value
                    if (errorText != null) {
                        Text(
                            text = errorText,
                            modifier = Modifier.padding(top = 8.dp),
                            color = AppColors.Red,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                    // The remember keys are model and onDeleted only, so the same action object,
                    // holding the same state holders, is reused on every recomposition while those
                    // two stay equal.
                    Button(
                        onClick = remember(model, onDeleted) {
                            // The confirm text is not passed to the action. The enabled condition
                            // below is the only place that requires the exact word.
                            DeleteAccountActions(model, busy, error, password, onDeleted, 0)
                        },
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        enabled = !busy.value && confirm.value == "DELETE" && password.value.length >= 6,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Red),
                        content = BusyButtonContent(0, busy),
                    )
                }
            }
            1 -> {
                // The heading is emitted before the casts, so it appears in every case where this
                // kind is composed.
                Text(text = "Privacy shields", style = MaterialTheme.typography.titleSmall)
                val stage = item as StageState
                val model = viewModel as AppViewModel
                val context = extra as Context
                val busy = firstState as MutableState<*>
                val second = secondState as MutableState<*>
                val third = thirdState as MutableState<*>
                // Emits one row per entry of privacyShields, in that collection's iteration order.
                for ((key, label) in privacyShields) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // A missing key counts as off, and only the value 1 counts as on: 0 or 2
                        // both show the switch as off.
                        val enabled = (stage.settings[key] ?: 0) == 1
                        AppSwitch(
                            enabled,
                            remember(model, context, key) { ShieldToggle(model, key, busy, second, third, context) },
                        )
                    }
                }
            }
            // The agency card reads its slots itself; see renderAgencyCard.
            2 -> renderAgencyCard()
            3 -> {
                val key = item as String
                // In this kind viewModel holds the open callback, not an AppViewModel, and the
                // string slots carry the subtitle and title.
                val onOpen = viewModel as Function1<*, *>
                val icon = firstState as androidx.compose.ui.graphics.vector.ImageVector
                val subtitle = secondState as String
                val title = thirdState as String
                val application = extra as Application?
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(onOpen, key) { ClickActions(1, key, onOpen) })
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.IconBackground),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = AppColors.Accent,
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(text = title, style = MaterialTheme.typography.titleSmall)
                            // A null application shows the title alone. Otherwise the badge
                            // appears only for the eight listed statuses, so any other value, such
                            // as "rejected", shows no badge.
                            if (application != null) {
                                if (listOf(
                                        "pending", "review", "more_info", "approved", "suspended",
                                        "pending_platform_review", "pending_agency_acceptance", "agency_rejected",
                                    ).contains(application.status)
                                ) {
                                    Spacer(Modifier.width(8.dp))
                                    StatusBadge(application.status)
                                }
                            }
                        }
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = 2.dp),
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Icon(imageVector = s0.d_2.i(), contentDescription = null, tint = AppColors.TextMuted)
                }
            }
            4 -> {
                val row = item as BattleRow
                // The top line shows both avatars with a red "vs" between them, then the names and
                // the wager summary.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppAvatar(row.challenger.avatar, row.challenger.name, 36.dp)
                    Text(text = "  vs  ", color = AppColors.Red, fontWeight = androidx.compose.ui.text.font.FontWeight.Black)
                    AppAvatar(row.defender.avatar, row.defender.name, 36.dp)
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f)) {
                        // The names line is limited to one line with an ellipsis, so long names
                        // never push the row taller.
                        Text(
                            text = row.challenger.name + " \u2192 " + row.defender.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // Joins the formatted wager with the raw status string, shown as-is.
                        Text(
                            text = formatQp(row.wager) + " QP each \u00b7 " + row.status,
                            color = AppColors.TextMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                // Action buttons appear only when this user is the defender and the status is
                // exactly "pending". If not, an own challenge shows a waiting note, and every
                // other row shows nothing below.
                if (row.i_defend && row.status == "pending") {
                    val model = viewModel as AppViewModel
                    val context = extra as Context
                    val busy = firstState as MutableState<Boolean>
                    val second = secondState as MutableState<*>
                    val third = thirdState as MutableState<*>
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Both buttons use the same BattleActions class and differ only in the
                        // last argument. Both are disabled while busy is true, so one press blocks
                        // the other until busy is cleared.
                        Button(
                            onClick = remember(model, context, row) {
                                BattleActions(row, model, busy, context, second, third, 0)
                            },
                            modifier = Modifier.weight(1f).height(36.dp),
                            enabled = !busy.value,
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Red),
                            content = BattleButtonContents.battlePrimary,
                        )
                        OutlinedButton(
                            onClick = remember(model, context, row) {
                                BattleActions(row, model, busy, context, second, third, 1)
                            },
                            modifier = Modifier.height(36.dp),
                            enabled = !busy.value,
                            content = BattleButtonContents.battleSecondary,
                        )
                    }
                } else if (row.mine) {
                    Text(
                        text = "Waiting for " + row.defender.name + " to accept",
                        modifier = Modifier.padding(top = 6.dp),
                        color = AppColors.TextMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            5 -> renderPasswordForm()
            6 -> renderNocList()
            else -> {
                // For the reseller row, placing holds the id of the reseller whose order is in
                // progress, or null when no order is being placed.
                val reseller = item as RrReseller
                val model = viewModel as AppViewModel
                val resellers = thirdState as RrResellers
                val onOrder = extra as Function1<*, *>
                val placing = firstState as MutableState<Int?>
                val second = secondState as MutableState<*>
                Column(
                    Modifier
                        .fillMaxWidth()
                        .alpha(if (reseller.ready) 1.0f else 0.45f)
                        .padding(vertical = 6.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AppAvatar(reseller.avatar, reseller.name, 48.dp)
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = reseller.name,
                            modifier = Modifier.weight(1f),
                            color = AppColors.TextPrimary,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The order button exists only for ready resellers. Non-ready ones get the
                        // explanation text below instead.
                        if (reseller.ready) {
                            val placingId = placing.value
                            // The label switches only on the row whose id matches placing. With
                            // placing = 5, row 5 reads "Placing…" and row 7 still reads "Place An
                            // Order".
                            val label = if (placingId == null || placingId != reseller.id) "Place An Order" else "Placing\u2026"
                            // Any order in progress disables every row's button, not just the
                            // matching one, because this checks placing for null rather than
                            // comparing ids.
                            val enabled = placing.value == null
                            AppSmallButton(
                                label,
                                enabled,
                                onClick = remember(model, resellers, onOrder, reseller) {
                                    ResellerOrderAction(reseller, resellers, model, onOrder, placing, second)
                                },
                            )
                        }
                    }
                    if (!reseller.ready) {
                        Text(
                            text = "Not taking orders right now" + (if (!reseller.why.isBlank()) " \u00b7 " + reseller.why else ""),
                            modifier = Modifier.padding(top = 4.dp),
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    Row {
                        Text(
                            text = "Payment Method : " + reseller.pay_methods,
                            modifier = Modifier.weight(1f),
                            color = AppColors.TextMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The country code is turned into a display name in the device's default
                        // locale, for example "FR" becomes "France" under an English locale. A
                        // blank display name keeps the raw code, and a null or blank code shows
                        // "Global".
                        var country = reseller.country
                        if (country != null && !country.isBlank()) {
                            val displayCountry = Locale("", country).displayCountry
                            if (!displayCountry.isBlank()) {
                                country = displayCountry
                            }
                        } else {
                            country = "Global"
                        }
                        Text(
                            text = "Region : $country",
                            color = AppColors.TextMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    HorizontalDivider(color = AppColors.Border)
                }
            }
        }
    }

    /**
     * Kind 2. The agency state may be null, and the header row is drawn before that check so it
     * shows while loading.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderAgencyCard() {
        // Null state means the data has not arrived yet, which is why the skeleton is drawn below.
        val state = item as AgencyState?
        val context = extra as Context
        val model = viewModel as AppViewModel
        val busy = firstState as MutableState<*>
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = w7.a_2.F(), contentDescription = null, tint = AppColors.Accent)
            Spacer(Modifier.width(8.dp))
            Text(
                text = "Agency",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            // The "Direct host" chip is only drawn once state is loaded and lock is set.
            if (state != null && state.lock) {
                AppChip("Direct host", AppColors.Border, AppColors.ChipText)
            }
        }
        // The early return keeps everything below from running on a null state. The header plus a
        // 40dp placeholder is all that shows.
        if (state == null) {
            AppSkeleton(modifier = Modifier.fillMaxWidth().height(40.dp).padding(top = 8.dp))
            return
        }
        // The branches are checked in order: current agency, then pending invites, then lock, then
        // the not-in-agency explanation. A locked user who still has invites therefore sees the
        // invites.
        val agency = state.agency
        if (agency != null) {
            Text(
                text = "${agency.name} \u00b7 ${agency.tier} tier",
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = "Agency commission " + agency.rate + "% (paid by Nuvaro, not from your share)",
                color = AppColors.TextMuted,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.height(8.dp))
            // The leaving status shows the exit date and the cooldown. Other statuses fall through
            // to the NOC-requested and default branches.
            if (agency.status == "leaving") {
                val leaveAt = agency.leave_at?.trim() ?: ""
                // An input longer than 10 characters is parsed with the date-and-time pattern, and
                // 10 or fewer with the date-only pattern. The result is reformatted as day, short
                // month and year using US month names.
                val leaveDate = if (leaveAt.isBlank()) {
                    "-"
                } else {
                    // A parse failure falls back to the first 10 characters of the raw text. A
                    // blank or null value shows "-".
                    try {
                        val locale = Locale.US
                        val date: Date? = SimpleDateFormat(
                            if (leaveAt.length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd",
                            locale,
                        ).parse(leaveAt)
                        if (date == null) leaveAt else SimpleDateFormat("d MMM yyyy", locale).format(date)
                    } catch (e: Exception) {
                        leaveAt.take(10)
                    }
                }
                Text(
                    text = "Leaving on $leaveDate",
                    color = AppColors.Info,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = "You finish this month with them \u00b7 your bonus and their commission both run until that date. After it, a " +
                        state.rules.cooldown_days + "-day cooling period before you can join another agency.",
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.TextMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            } else if (agency.status == "noc_requested") {
                Text(
                    text = "NOC requested \u00b7 waiting for the agency",
                    color = Color(0xFF8A6500),
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = "If they do not answer within " + state.rules.auto_noc_days + " days it is granted automatically.",
                    color = AppColors.TextMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
                // In the NOC-requested state this is the only action, and it shares the busy
                // holder with the other agency buttons.
                TextButton(
                    onClick = remember(model, context) { AgencyNocActions(model, context, busy, 0) },
                    content = AgencyButtonContents.requestedAction,
                )
            } else {
                // A refused NOC offers two actions and shows the agency's note in quotes only when
                // the note is non-blank.
                if (agency.can_dispute) {
                    Text(
                        text = "The agency refused your NOC" +
                            (if (!agency.noc_note.isBlank()) " \u00b7 \"" + agency.noc_note + "\"" else ""),
                        color = AppColors.Red,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // secondState is read only in this branch, so other kinds that fill it
                    // differently never reach this cast.
                    val dispute = secondState as MutableState<*>
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Button(
                            onClick = remember { ShowFlagAction(14, dispute) },
                            modifier = Modifier.height(34.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
                            content = AgencyButtonContents.refusedPrimary,
                        )
                        OutlinedButton(
                            onClick = remember(model, context) { AgencyNocActions(model, context, busy, 1) },
                            modifier = Modifier.height(34.dp),
                            content = AgencyButtonContents.refusedSecondary,
                        )
                    }
                } else if (agency.dispute_id > 0) {
                    Text(
                        text = "Nuvaro support is reading it \u00b7 ticket #" + agency.dispute_id,
                        color = AppColors.Accent,
                        style = MaterialTheme.typography.labelMedium,
                    )
                } else {
                    // thirdState is likewise read only here, as the state behind the second member
                    // action.
                    val leave = thirdState as MutableState<*>
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(
                            onClick = remember(model, context) { AgencyNocActions(model, context, busy, 2) },
                            modifier = Modifier.weight(1f),
                            content = AgencyButtonContents.memberPrimary,
                        )
                        TextButton(
                            onClick = remember { ShowFlagAction(15, leave) },
                            content = AgencyButtonContents.memberSecondary,
                        )
                    }
                }
                // This explanation follows all three member sub-branches: refused, disputed and
                // normal.
                Text(
                    text = "Asking to leave costs you nothing: with a NOC you finish the month, then wait " +
                        state.rules.cooldown_days +
                        " days before joining another agency. Going direct is immediate and final \u00b7 direct hosts can never join an agency again.",
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.TextMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        } else if (state.invites.isNotEmpty()) {
            // Each invite gets its own pair of buttons, with remember keyed on the invite so each
            // action stays bound to its own invite.
            for (invite in state.invites) {
                Column(Modifier.padding(top = 8.dp)) {
                    Text(
                        text = "${invite.name} invites you \u00b7 ${invite.tier} tier",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Button(
                            onClick = remember(model, context, invite) { InviteActions(invite, model, context, busy, 0) },
                            modifier = Modifier.height(34.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
                            content = AgencyButtonContents.invitePrimary,
                        )
                        OutlinedButton(
                            onClick = remember(model, context, invite) { InviteActions(invite, model, context, busy, 1) },
                            modifier = Modifier.height(34.dp),
                            content = AgencyButtonContents.inviteSecondary,
                        )
                    }
                    Text(
                        text = "Nothing happens until you approve. You can leave later with a NOC.",
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.TextMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        } else if (state.lock) {
            Text(
                text = "You chose to stay a direct platform host. Agencies cannot invite you.",
                modifier = Modifier.padding(top = 6.dp),
                color = AppColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // The block reason shows only when joining is disallowed and a non-blank reason was
            // sent. can_join = false with an empty block shows nothing extra.
            if (!state.can_join && !state.block.isBlank()) {
                Text(
                    text = state.block,
                    modifier = Modifier.padding(top = 6.dp),
                    color = AppColors.Warning,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Text(
                text = "Not in an agency. Agencies recruit and support hosts and earn commission by tier (A1\u2013A8) on their hosts' eligible gift targets \u2014 paid by Nuvaro, never from your earnings. Ask an agency to invite you, or apply to register one.",
                modifier = Modifier.padding(top = 6.dp),
                color = AppColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Draws one chip per slab in received order as "name +bonus%". An empty list
                // leaves an empty row.
                for (slab in state.slabs) {
                    AppChip(slab.name + " +" + slab.bonus + "%", AppColors.ChipBackground, AppColors.TextPrimary)
                }
            }
        }
    }

    /**
     * Kind 5. Unlike the other kinds, the Context is read from item and the busy flag from extra.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderPasswordForm() {
        val model = viewModel as AppViewModel
        val context = item as Context
        val current = firstState as MutableState<String>
        val next = secondState as MutableState<String>
        val repeat = thirdState as MutableState<String>
        val busy = extra as MutableState<Boolean>
        Text(text = "Change password", style = MaterialTheme.typography.titleSmall)
        // This flag is local to this composition and starts false, so the current-password field
        // is shown on first draw.
        val googleSignIn = remember { mutableStateOf(false) }
        // LaunchedEffect keyed on Unit runs once when this section enters composition, not on each
        // recomposition. It receives the flag holder created above.
        LaunchedEffect(Unit, remember { PasswordEffects(googleSignIn, null, 13) })
        if (googleSignIn.value) {
            Text(
                text = "Your Google sign-in proves who you are \u00b7 no old password needed.",
                modifier = Modifier.padding(top = 6.dp),
                color = AppColors.Info,
                style = MaterialTheme.typography.labelSmall,
            )
        } else {
            AppTextField(
                "Current password",
                current.value,
                remember { FieldSetter(16, current) },
                maxLength = 64,
                isPassword = true,
            )
            Text(
                text = "Forgot it? Sign out and use \"Continue with Google\" \u00b7 then you can set a new password here without the old one.",
                color = AppColors.TextSecondary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // All three fields cap input at 64 characters and mask it.
        AppTextField(
            "New password (8+ characters)",
            next.value,
            remember { FieldSetter(17, next) },
            maxLength = 64,
            isPassword = true,
        )
        // The mismatch hint waits until something is typed in the repeat field. An empty repeat
        // field keeps the plain label even when the new password is filled.
        val repeatLabel = if (repeat.value.length > 0 && next.value != repeat.value) {
            "Repeat new password \u00b7 does not match"
        } else {
            "Repeat new password"
        }
        AppTextField(
            repeatLabel,
            repeat.value,
            remember { FieldSetter(18, repeat) },
            maxLength = 64,
            isPassword = true,
        )
        Spacer(Modifier.height(8.dp))
        // The button enables only when idle, the current field is non-empty, the new password has
        // at least 8 characters and both copies match exactly. Seven characters, or a
        // one-character difference, keeps it disabled.
        AppPrimaryButton(
            "Change password",
            remember(model, context) { AccountActions(model, busy, current, next, context, repeat, 3) },
            Modifier.fillMaxWidth(),
            enabled = !busy.value && current.value.length > 0 && next.value.length >= 8 && next.value == repeat.value,
            loading = false,
        )
    }

    /**
     * Kind 6. The fourth state holder comes from extra, matching the first secondary constructor.
     */
    @Composable
    private fun renderNocList() {
        // Only the nocs list of the response is used here. An empty list renders nothing, not even
        // a heading.
        val nocs = (item as AgencyResponse).nocs
        val model = viewModel as AppViewModel
        val first = firstState as MutableState<*>
        val second = secondState as MutableState<*>
        val third = thirdState as MutableState<*>
        val fourth = extra as MutableState<*>
        // Each host gets a list row with a username and relative-time subtitle, followed by two
        // actions.
        for (host in nocs) {
            Column {
                AppListRow(
                    HostRowContent(host, 2),
                    host.name,
                    "@" + host.username + " \u00b7 asked " + timeAgo(host.at),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(
                        onClick = remember(host, model) { HostNocActions(host, model, first, second, third, fourth, 2) },
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
                        contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                        content = NocButtonContents.nocPrimary,
                    )
                    OutlinedButton(
                        onClick = remember(model, host) { HostRefuseActions(host, model, first, second, third, 2) },
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                        content = NocButtonContents.nocSecondary,
                    )
                }
            }
        }
    }
}
