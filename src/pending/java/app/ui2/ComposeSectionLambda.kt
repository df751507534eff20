/*
 * Renders several unrelated Compose screen sections from one Function3 class. Each instance
 * carries an integer kind, chosen by its constructor, and five slots whose meaning changes with
 * that kind. invoke takes the Composer from its second argument and the change flags from its
 * third, then dispatches on kind. The branches build an agency card, a payment-document form, a
 * signed-in-devices list, an invite list, a QP send form, a username-change panel or a post photo
 * view. Button and field callbacks are kept in the composer's remembered slots so they survive
 * recomposition. Several of them are created only when their slot is empty, so they keep the state
 * objects they captured first.
 */
package app.ui2

import actions.SetStateAction
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.api.ApiClient
import com.talvovia.app2.data.AgencyResponse
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.DataCallback
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.PayState
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.SessionRow
import gestures.PostPhotoGestures
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A single class stands in for many content lambdas. Slots are typed Any? or MutableState<*> and
 * are cast back in invoke, so each constructor decides the runtime types that its branch expects.
 * Passing a slot of another type to the generic constructor with a given kind compiles but fails
 * at the cast inside invoke.
 */
public final class ComposeSectionLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val state: MutableState<*>,
    @JvmField val input: MutableState<*>,
    @JvmField val extra: Any?,
    @JvmField val secondary: Any?,
    @JvmField val primary: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the invite-list section (kind 3). The response goes into primary and the API client
     * into secondary, which is where branch 3 reads them.
     */
    constructor(
        response: AgencyResponse,
        api: ApiClient,
        state: MutableState<*>,
        input: MutableState<*>,
        extra: MutableState<*>
    ) : this(3, state, input, extra, api, response)

    /**
     * Every branch first casts p2 to Composer and p3 to a Number holding the change flags. It then
     * runs the same skip test before emitting anything. A branch that skips returns right after
     * skipToGroupEnd, so none of its remembered slots are read or written on that pass.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the masked change flags equal 16 and the composer reports that it may skip,
                // the whole group is skipped. Nothing is recomposed for this card.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The AgencyState may be null here. It is not checked and is forwarded as is to
                // the content lambda inside the card.
                val agencyState = state.value as AgencyState?
                val api = secondary as ApiClient
                val context = primary as Context
                val extraState = extra as MutableState<*>
                // The card's body is a content lambda built from the agency state, the client, the
                // context and all three states, with tag 2. The composer receives it through
                // h1.b_2.c together with a fixed key.
                Components.ContentCard(
                    null, 0.0f,
                    h1.b_2.c(
                        -1993714140,
                        AgencyStateContent(agencyState, api, context, state, input, extraState, 2),
                        composer
                    ),
                    composer, 384, 3
                )
                return
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Kind 1 maps its slots as follows: primary is the third text field's state, extra
                // is the second field's state, secondary is the PayState, input is the first field
                // and state is the chosen document key.
                val thirdFieldState = primary as MutableState<*>
                val secondFieldState = extra as MutableState<*>
                val payState = secondary as PayState
                // The skip test comes after the three casts here. A slot of the wrong type
                // therefore fails even on a pass that would otherwise be skipped.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.e6_2.b(
                    "Document", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).titleSmall, composer, 6, 0, 65534
                )
                // This one spacing value goes both into the row modifier and into the row's layout
                // policy, so the gap above the chips and the gap between them change together.
                val spacing = 6f
                val rowModifier = androidx.compose.foundation.layout.a_2.q(Modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                // Row of document type choices
                val rowPolicy = e0.z0_2.a(e0.j.i(spacing), androidx.compose.ui.Alignment.Top, composer, 6)
                // The composite key hash and the current local map are read before the node
                // starts, so they describe this position in the tree rather than the row's
                // children.
                val rowHash = composer.compositeKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = l1.a_2.c(composer, rowModifier)
                val factory = k2.i_2.b
                // A layout node is created only while the composer is inserting. On later passes
                // the existing node is reused and only its properties are updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                val setHash = k2.i_2.f
                // The key hash is re-applied only for a new node or when the remembered hash
                // differs. An unchanged row skips that step on recomposition.
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash)
                    composer.apply(rowHash, setHash)
                }
                z0.d_2.Y(composer, rowMaterialized, k2.i_2.c)
                // The chip loop sits inside its own replace group so the number of chips can
                // change between passes, for example when the rule's docs list arrives.
                composer.startReplaceGroup(-1453711240)
                val docs = payState.rule.docs
                // An empty docs map from the rule falls back to three fixed choices: national_id,
                // passport and drivers_license. A non-empty map replaces them completely and is
                // used in its own iteration order.
                val choices = if (docs.isEmpty()) {
                    mapOf(
                        "national_id" to "National ID",
                        "passport" to "Passport",
                        "drivers_license" to "Driving licence"
                    )
                } else {
                    docs
                }
                // A chip is selected only when the state's value equals its key. With state
                // "passport", only the Passport chip is selected. A null state selects none.
                for ((key, label) in choices) {
                    val selected = (state.value as String?) == key
                    // Each chip gets its own group, so its remembered action stays tied to that
                    // chip's slot in the loop.
                    composer.startReplaceGroup(425274762)
                    val keyChanged = composer.changed(key)
                    var onSelect = composer.rememberedValue()
                    // The select action is rebuilt when this chip's key changes or the slot is
                    // empty. It is not keyed on state, so it keeps the state object it first
                    // captured.
                    if (keyChanged || onSelect === Composer.Empty) {
                        onSelect = SetStateAction(key, state, 8)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as kotlin.jvm.functions.Function0<*>
                    composer.endReplaceGroup()
                    Components.ChoiceChip(label, selected, selectAction, composer, 0)
                }
                composer.endReplaceGroup()
                // Closes the chip row node. The three text fields that follow are therefore
                // siblings of the row, not children of it.
                composer.endNode()
                val firstValue = input.value as String?
                val firstModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                )
                // The first field's change callback is created once, on first composition, and is
                // never rebuilt. A later pass with a different input state keeps the original one.
                composer.startReplaceGroup(-1357488466)
                var onFirst = composer.rememberedValue()
                if (onFirst === Composer.Empty) {
                    onFirst = StateUpdater(7, input)
                    composer.updateRememberedValue(onFirst)
                }
                val onFirstChange = onFirst as Function1<*, *>
                composer.endReplaceGroup()
                // The first field shows input's value under PaymentTexts.documentNumberLabel.
                v0.a3_2.a(
                    firstValue, onFirstChange, firstModifier, false, false, null, PaymentTexts.documentNumberLabel,
                    null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                    composer, 1573296, 12582912, 8257464
                )
                // The second field takes its value from the state in extra and its callback from a
                // once-created updater with tag 8.
                val secondValue = secondFieldState.value as String?
                val secondModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composer.startReplaceGroup(-1357482601)
                var onSecond = composer.rememberedValue()
                if (onSecond === Composer.Empty) {
                    onSecond = StateUpdater(8, secondFieldState)
                    composer.updateRememberedValue(onSecond)
                }
                val onSecondChange = onSecond as Function1<*, *>
                composer.endReplaceGroup()
                // Two content lambdas built from the PayState, with tags 2 and 3, go to the second
                // field through h1.b_2.c, each with its own fixed key.
                v0.a3_2.a(
                    secondValue, onSecondChange, secondModifier, false, false, null,
                    h1.b_2.c(-1530587156, PayStateContent(payState, 2), composer), null, null, null, null,
                    h1.b_2.c(588040767, PayStateContent(payState, 3), composer), false, null, null, null, true, 0, 0,
                    null, null, composer, 1573296, 12583296, 8253368
                )
                // The third field mirrors the second, but uses the state in primary, updater tag 9
                // and PayState content tags 4 and 5.
                val thirdValue = thirdFieldState.value as String?
                val thirdModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composer.startReplaceGroup(-1357475113)
                var onThird = composer.rememberedValue()
                if (onThird === Composer.Empty) {
                    onThird = StateUpdater(9, thirdFieldState)
                    composer.updateRememberedValue(onThird)
                }
                val onThirdChange = onThird as Function1<*, *>
                composer.endReplaceGroup()
                v0.a3_2.a(
                    thirdValue, onThirdChange, thirdModifier, false, false, null,
                    h1.b_2.c(-768705845, PayStateContent(payState, 4), composer), null, null, null, null,
                    h1.b_2.c(1349922078, PayStateContent(payState, 5), composer), false, null, null, null, true, 0, 0,
                    null, null, composer, 1573296, 12583296, 8253368
                )
                return
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Kind 2 reads the Context from primary and the API client from secondary. The
                // session list, the SimpleDateFormat and the busy flag come from state, extra and
                // input.
                val context = primary as Context
                val api = secondary as ApiClient
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Header row: icon and title
                val headerPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                val headerHash = composer.compositeKeyHash
                val headerLocals = composer.currentCompositionLocalMap
                // The header row's materialized modifier is plain Modifier, so the row carries no
                // modifier of its own.
                val headerMaterialized = l1.a_2.c(composer, Modifier)
                val factory = k2.i_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                z0.d_2.Y(composer, headerPolicy, k2.i_2.e)
                z0.d_2.Y(composer, headerLocals, k2.i_2.d)
                val headerSetHash = k2.i_2.f
                if (composer.inserting || composer.rememberedValue() != headerHash) {
                    composer.updateRememberedValue(headerHash)
                    composer.apply(headerHash, headerSetHash)
                }
                z0.d_2.Y(composer, headerMaterialized, k2.i_2.c)
                // The Devices icon is passed tinted with AppColors.accent as the first child of
                // the header row.
                v0.q1_2.b(Icons.Filled.Devices, null, null, AppColors.accent, composer, 3120, 4)
                // The gap value of 8f is reused below: next to the icon, above the loading
                // placeholder and above every session row.
                val gap = 8f
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(Modifier, gap))
                val titleStyle = (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).titleSmall
                v0.e6_2.b(
                    "Signed-in devices", e0.c1_2.a(1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, titleStyle, composer, 6, 0, 65532
                )
                composer.endNode()
                // A null list means the sessions are not loaded yet, and only the placeholder is
                // emitted. An empty list emits no rows, counts zero other sessions and ends with
                // the "Only this phone is signed in." note.
                val sessions = state.value as List<SessionRow>?
                if (sessions == null) {
                    composer.startReplaceGroup(-1267302896)
                    // A fixed-size placeholder, 38f high with the same gap above it, stands in for
                    // the list while the state is null.
                    Components.LoadingPlaceholder(
                        0.0f, 6, 2, composer,
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.d_2.h(
                                androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 38f
                            ),
                            0.0f, gap, 0.0f, 0.0f, 13
                        )
                    )
                    composer.endReplaceGroup()
                } else {
                    // The outer group covers the whole loaded branch, and the inner group covers
                    // just the per-row loop. This lets the list length and the trailing button or
                    // note change independently.
                    composer.startReplaceGroup(-631561226)
                    composer.startReplaceGroup(-1267298945)
                    // One SimpleDateFormat from extra is shared by every row. It formats both
                    // timestamps of each session.
                    val format: DateFormat = extra as SimpleDateFormat
                    // Each session emits an outer row node that holds an inner column node. The
                    // column holds the title and the detail line, and the row then adds a revoke
                    // button for sessions that are not current.
                    for (row in sessions) {
                        val rowModifier = androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 0.0f, gap, 0.0f, 0.0f, 13
                        )
                        // One row per session: details column and revoke button
                        val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                        val rowHash = composer.compositeKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = l1.a_2.c(composer, rowModifier)
                        // The node factory and the setters are read into locals once per row and
                        // used for both the row node and the nested column node.
                        val nodeFactory = k2.i_2.b
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = k2.i_2.e
                        z0.d_2.Y(composer, rowPolicy, setMeasurePolicy)
                        val setLocals = k2.i_2.d
                        z0.d_2.Y(composer, rowLocals, setLocals)
                        val setHash = k2.i_2.f
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            composer.updateRememberedValue(rowHash)
                            composer.apply(rowHash, setHash)
                        }
                        val setModifier = k2.i_2.c
                        z0.d_2.Y(composer, rowMaterialized, setModifier)
                        // The column carries e0.c1_2.a(1.0f) as its modifier, the same value given
                        // to the header title.
                        val columnModifier = e0.c1_2.a(1.0f)
                        val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                        val columnHash = composer.compositeKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnMaterialized = l1.a_2.c(composer, columnModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                        z0.d_2.Y(composer, columnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            composer.updateRememberedValue(columnHash)
                            composer.apply(columnHash, setHash)
                        }
                        z0.d_2.Y(composer, columnMaterialized, setModifier)
                        // A blank device name, including one made only of spaces, is shown as
                        // "Unknown device".
                        var device = row.device
                        if (device.isBlank()) {
                            device = "Unknown device"
                        }
                        // The current session gets the suffix " · this phone" and a bold title.
                        // For example, device "Pixel" with current true shows "Pixel · this phone"
                        // in bold. Other rows use normal weight.
                        val suffix = if (row.current) " \u00b7 this phone" else ""
                        val title = device + suffix
                        val typographyLocal = v0.g6_2.a
                        val bodyStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).bodyMedium
                        v0.e6_2.b(
                            title, null, 0L, 0L, null, if (row.current) androidx.compose.ui.text.font.FontWeight.Bold else androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null,
                            null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65502
                        )
                        // Timestamps are in seconds. Each is turned into a Long before being
                        // multiplied by 1000, so the millisecond product is computed in Long
                        // range. A null timestamp shows an em dash instead. For example, last_used
                        // 60 formats Date(60000).
                        val lastUsedText = row.last_used?.let { format.format(Date(it.toLong() * 1000)) } ?: "\u2014"
                        val signedInText = row.created_at?.let { format.format(Date(it.toLong() * 1000)) } ?: "\u2014"
                        val detail = "Last used $lastUsedText \u00b7 signed in $signedInText"
                        val detailStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).labelSmall
                        v0.e6_2.b(
                            detail, null, AppColors.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            detailStyle, composer, 384, 0, 65530
                        )
                        composer.endNode()
                        // The group around the conditional button keeps the slot layout stable
                        // whether or not the button is emitted for this row.
                        composer.startReplaceGroup(791193188)
                        // The current session never gets a revoke button, so the user cannot
                        // revoke the session in use from this list.
                        if (!row.current) {
                            composer.startReplaceGroup(791193986)
                            // The non-short-circuit or runs every changed check on each pass,
                            // which keeps the composer's slot reads in the same order. The revoke
                            // action is rebuilt when the client, the row or the context changes.
                            val changedAny = composer.changedInstance(api) or composer.changed(row) or
                                composer.changedInstance(context)
                            var onRevoke = composer.rememberedValue()
                            if (changedAny || onRevoke === Composer.Empty) {
                                onRevoke = SessionAction(api, input, row, context, state, 5)
                                composer.updateRememberedValue(onRevoke)
                            }
                            val revokeAction = onRevoke as kotlin.jvm.functions.Function0<*>
                            composer.endReplaceGroup()
                            // The revoke button is enabled only while the busy flag in input is
                            // false. The cast to Boolean requires that state to hold a non-null
                            // Boolean.
                            v0.z1_2.g(
                                revokeAction, null, !(input.value as Boolean), null, null, null,
                                SessionTexts.revokeLabel, composer, 805306368, 506
                            )
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // Counts the sessions that are not current. For example, three rows with one
                    // current gives 2, so the revoke-others button is shown. A list holding only
                    // the current session gives 0 and shows the note.
                    val otherSessions = sessions.count { !it.current }
                    if (otherSessions > 0) {
                        composer.startReplaceGroup(-1267268851)
                        composer.startReplaceGroup(-1267268489)
                        // The revoke-others action is rebuilt only when the client or context
                        // instance changes. It captures the busy flag and the session list states
                        // from its first creation.
                        val changedAny = composer.changedInstance(api) or composer.changedInstance(context)
                        var onRevokeOthers = composer.rememberedValue()
                        if (changedAny || onRevokeOthers === Composer.Empty) {
                            onRevokeOthers = RevokeOtherSessionsAction(api, input, context, state)
                            composer.updateRememberedValue(onRevokeOthers)
                        }
                        val revokeOthersAction = onRevokeOthers as kotlin.jvm.functions.Function0<*>
                        composer.endReplaceGroup()
                        // The revoke-others button spans the full width with 10f above it. Like
                        // the single revoke buttons, it is disabled while the busy flag is true.
                        v0.z1_2.f(
                            revokeOthersAction,
                            androidx.compose.foundation.layout.a_2.q(
                                androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 0.0f, 10f, 0.0f, 0.0f, 13
                            ),
                            !(input.value as Boolean), null, null, null, null,
                            SessionTexts.revokeOthersLabel, composer, 805306416, 504
                        )
                        composer.endReplaceGroup()
                    } else {
                        // This note shows only for a loaded list with no other sessions. It is
                        // drawn in AppColors.muted with 6f above it.
                        composer.startReplaceGroup(-630329534)
                        val noteStyle = (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).labelSmall
                        val noteColor = AppColors.muted
                        v0.e6_2.b(
                            "Only this phone is signed in.",
                            androidx.compose.foundation.layout.a_2.q(Modifier, 0.0f, 6f, 0.0f, 0.0f, 13), noteColor,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 438, 0,
                            65528
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                return
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 3 reads the invites from the AgencyResponse in primary. Each host produces
                // one list row, and an empty invite list emits nothing.
                val invites = (primary as AgencyResponse).invites
                val api = secondary as ApiClient
                val extraState = extra as MutableState<*>
                for (host in invites) {
                    val leading = h1.b_2.c(-1484529170, HostLeadingContent(host, 1), composer)
                    val name = host.name
                    // The subtitle joins the username and the formatted invite time. For example,
                    // username "host1" gives "@host1 · invited " followed by
                    // Components.formatTimestamp(host.at).
                    val subtitle = "@${host.username} \u00b7 invited ${Components.formatTimestamp(host.at)}"
                    // Each row's trailing content is an InviteActions lambda with tag 2. It
                    // captures the client, the host and all three states, so every row acts on its
                    // own host.
                    Components.ListRow(
                        leading, name, subtitle, null, null,
                        h1.b_2.c(912964809, InviteActions(api, host, state, input, extraState, 2), composer),
                        composer, 196614, 24
                    )
                }
                return
            }
            4 -> {
                val api = secondary as ApiClient
                // The structural equality policy is passed to z0.d_2.P for both remembered slots
                // below.
                val policy = androidx.compose.runtime.structuralEqualityPolicy<Any?>()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The customer and amount texts live in this composition's remembered slots,
                // starting as empty strings. They persist across recomposition but are not visible
                // outside this branch except through the send action that captures them.
                composer.startReplaceGroup(-1875309585)
                var customerSlot = composer.rememberedValue()
                if (customerSlot === Composer.Empty) {
                    customerSlot = z0.d_2.P("", policy)
                    composer.updateRememberedValue(customerSlot)
                }
                val customer = customerSlot as MutableState<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1875308177)
                var amountSlot = composer.rememberedValue()
                if (amountSlot === Composer.Empty) {
                    amountSlot = z0.d_2.P("", policy)
                    composer.updateRememberedValue(amountSlot)
                }
                val amount = amountSlot as MutableState<*>
                composer.endReplaceGroup()
                val customerText = customer.value as String?
                composer.startReplaceGroup(-1875306301)
                var onCustomer = composer.rememberedValue()
                if (onCustomer === Composer.Empty) {
                    // The setters for the customer and amount fields are created once, with tags 4
                    // and 5, and stay bound to the remembered states above.
                    onCustomer = StateTextSetter(4, customer)
                    composer.updateRememberedValue(onCustomer)
                }
                val onCustomerChange = onCustomer as Function1<*, *>
                composer.endReplaceGroup()
                Components.LabeledTextField(
                    customerText,
                    onCustomerChange,
                    "Customer \u00b7 username or ID",
                    0, 0, false, composer, 432, 56
                )
                val amountText = amount.value as String?
                composer.startReplaceGroup(-1875304416)
                var onAmount = composer.rememberedValue()
                if (onAmount === Composer.Empty) {
                    onAmount = StateTextSetter(5, amount)
                    composer.updateRememberedValue(onAmount)
                }
                val onAmountChange = onAmount as Function1<*, *>
                composer.endReplaceGroup()
                Components.LabeledTextField(
                    amountText,
                    onAmountChange,
                    "QP amount (min 100)",
                    3, 0, false, composer, 3504, 48
                )
                Components.HintText(
                    "Collect payment first (cash, UPI, bank). Retail value shown below is what the customer pays in the app; you set your own price. QP lands instantly and counts as paid QP for them.",
                    composer, 6
                )
                // The label reads "Sending…" while Components.isTrue reports the state as true,
                // and "Send QP" otherwise.
                val label = if (Components.isTrue(state)) "Sending\u2026" else "Send QP"
                composer.startReplaceGroup(-1875292384)
                // The send action is rebuilt only when the API client instance changes. It
                // captures both local field states and all four outer states.
                val apiChanged = composer.changedInstance(api)
                val extraState = extra as MutableState<*>
                val primaryState = primary as MutableState<*>
                var onSend = composer.rememberedValue()
                if (apiChanged || onSend === Composer.Empty) {
                    onSend = SendQpAction(amount, customer, api, state, input, extraState, primaryState, 3)
                    composer.updateRememberedValue(onSend)
                }
                val sendAction = onSend as kotlin.jvm.functions.Function0<*>
                composer.endReplaceGroup()
                val buttonModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                )
                // Enabled while idle, with a customer and at least 100 QP
                val enabled = !(state.value as Boolean) && !(customer.value as String).isBlank() &&
                    ((amount.value as String).toLongOrNull() ?: 0L) >= 100L
                // With customer "x" and amount "99", or with a non-numeric amount such as "abc"
                // (read as 0), the button stays disabled. With amount "100", a non-blank customer
                // and state false, it is enabled. Both text casts are to non-null String, which
                // holds because the remembered states start as "".
                Components.PrimaryButton(label, sendAction, buttonModifier, enabled, false, false, composer, 384, 48)
                return
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The message state comes from extra. It is cast before the skip test and read
                // after either branch below.
                val messageState = extra as MutableState<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // A null user or a null username leaves the label as "Username · @" with nothing
                // after the at sign.
                val me = secondary as Me?
                var username = ""
                if (me != null) {
                    val name = me.username
                    if (name != null) username = name
                }
                val usernameLabel = "Username \u00b7 @$username"
                val typographyLocal = v0.g6_2.a
                val titleStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).titleSmall
                val medium = androidx.compose.ui.text.font.FontWeight.Bold
                v0.e6_2.b(
                    usernameLabel, null, 0L, 0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 196608, 0, 65502
                )
                // The next-change time is in seconds and is compared in milliseconds against the
                // clock. For example, a value of 100 becomes 100000 ms, which is already past, so
                // the warning and edit row are shown. A null value also takes that branch.
                val nextChangeAt = state.value as Long?
                if (nextChangeAt != null && nextChangeAt * 1000L > System.currentTimeMillis()) {
                    composer.startReplaceGroup(-316602793)
                    // The date format is built on every pass that takes this branch, with a fixed
                    // US locale so month names do not follow the device language.
                    val format: DateFormat =
                        SimpleDateFormat("d MMM yyyy", Locale.US)
                    // While the lock is active, only this note appears, and no input field or
                    // change button is emitted.
                    val text =
                        "You changed it recently \u00b7 next change possible on ${format.format(Date(nextChangeAt * 1000L))}"
                    val noteStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).labelSmall
                    v0.e6_2.b(
                        text, null, AppColors.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        noteStyle, composer, 384, 0, 65530
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-316340285)
                    val noteStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).labelSmall
                    val noteColor = AppColors.warning
                    // The strict-rule warning uses AppColors.warning and the same bold weight
                    // value held in medium.
                    v0.e6_2.b(
                        "Strict: after a change you cannot change it again for 90 days. Your profile link and mentions change; the old name can be taken by someone else after 30 days.",
                        androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 4f, 1), noteColor, 0L, null, medium,
                        null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 197046, 0, 65496
                    )
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // The pending state from primary is used only as an argument to the change
                    // action below.
                    val pendingState = primary as MutableState<*>
                    // Row with the new username field and the change button
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compositeKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = l1.a_2.c(composer, Modifier)
                    val factory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    z0.d_2.Y(composer, rowMaterialized, k2.i_2.c)
                    // The field's value is the new username text in input, and it may be null.
                    val newUsername = input.value as String?
                    composer.startReplaceGroup(-1029406785)
                    var onInput = composer.rememberedValue()
                    // The input setter with tag 21 is created once and stays bound to the first
                    // input state it captured.
                    if (onInput === Composer.Empty) {
                        onInput = InputSetter(21, input)
                        composer.updateRememberedValue(onInput)
                    }
                    val onUsernameChange = onInput as Function1<*, *>
                    composer.endReplaceGroup()
                    // The field takes the full remaining row width through e0.c1_2.a(1.0f), so the
                    // change button keeps its own size after the 8f spacer.
                    Components.OutlinedInput(
                        "New username", newUsername, onUsernameChange, e0.c1_2.a(1.0f), 20, false, false,
                        "@new_username", m0.x0_2(2, 7, 115), false, composer, 113271174, 608
                    )
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(Modifier, 8f))
                    composer.startReplaceGroup(-1029394513)
                    var onChange = composer.rememberedValue()
                    // The change action is created once. It captures input, the message state and
                    // the pending state and is not rebuilt when any of them is replaced.
                    if (onChange === Composer.Empty) {
                        onChange = ChangeUsernameAction(input, messageState, pendingState, 4)
                        composer.updateRememberedValue(onChange)
                    }
                    val changeAction = onChange as kotlin.jvm.functions.Function0<*>
                    composer.endReplaceGroup()
                    // The change button is enabled only when the new username is neither null nor
                    // blank. For example, "   " leaves it disabled.
                    v0.z1_2.g(changeAction, null, !newUsername.isNullOrBlank(), null, null, null, UsernameTexts.changeLabel, composer, 805306374, 510)
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // A non-null message is shown under either branch. Text starting with the check
                // mark uses AppColors.success, and any other text uses AppColors.warning.
                val message = messageState.value as String?
                if (message != null) {
                    v0.e6_2.b(
                        message, null, if (message.startsWith("\u2705", false)) AppColors.success else AppColors.warning,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as androidx.compose.material3.Typography).labelSmall, composer, 0, 0, 65530
                    )
                }
                return
            }
            else -> {
                // The else branch, used by the Post constructor, reads the scope from primary, the
                // pager state from secondary and the post from extra.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val scope = primary as CoroutineScope
                val pagerState = secondary as androidx.compose.runtime.MutableState<*>
                val post = extra as Post
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val size = post.photos.size
                // More than one photo uses the carousel path. Otherwise the branch uses the single
                // post.photo field rather than the photos list, and emits nothing when that field
                // is null.
                if (size > 1) {
                    composer.startReplaceGroup(723986762)
                    val photos = post.photos
                    val caption = post.caption
                    composer.startReplaceGroup(723987919)
                    val postChanged = composer.changedInstance(post)
                    var onPage = composer.rememberedValue()
                    // The page callback is rebuilt only when the post instance changes. It
                    // captures the post and input.
                    if (postChanged || onPage === Composer.Empty) {
                        onPage = DataCallback(18, post, input)
                        composer.updateRememberedValue(onPage)
                    }
                    val onPageChange = onPage as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(723989303)
                    // The double-tap action is rebuilt when the state, the pager state, the scope
                    // or the post changes. Every check runs because the or is non-short-circuit.
                    val changedAny = composer.changed(state) or composer.changed(pagerState) or
                        composer.changedInstance(scope) or composer.changedInstance(post)
                    var onDoubleTap = composer.rememberedValue()
                    if (changedAny || onDoubleTap === Composer.Empty) {
                        onDoubleTap = PhotoDoubleTapAction(scope, state, pagerState, post, 0)
                        composer.updateRememberedValue(onDoubleTap)
                    }
                    val doubleTapAction = onDoubleTap as kotlin.jvm.functions.Function0<*>
                    composer.endReplaceGroup()
                    Components.PhotoCarousel(
                        photos, caption, null, onPageChange, doubleTapAction, null, composer, 0, 36
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(969030966)
                    val photo = post.photo
                    if (photo != null) {
                        val caption = post.caption
                        // The single photo takes the full width and is passed through
                        // androidx.compose.foundation.layout.d_2.j with the value 520f.
                        val modifier = androidx.compose.foundation.layout.d_2.j(
                            androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 0.0f, 520f, 1
                        )
                        val postId = post.id
                        composer.startReplaceGroup(-2065304065)
                        val changedAny = composer.changed(state) or composer.changed(pagerState) or
                            composer.changedInstance(scope) or composer.changedInstance(post) or
                            composer.changed(photo)
                        // The gesture block is rebuilt when any of its five captured inputs
                        // changes. It also captures input, and an instance is stored only after
                        // the check succeeds.
                        var gestureSlot = composer.rememberedValue()
                        if (changedAny || gestureSlot === Composer.Empty) {
                            gestureSlot = PostPhotoGestures(scope, state, pagerState, post, photo, input, null, 14)
                            composer.updateRememberedValue(gestureSlot)
                        }
                        val gestureBlock = gestureSlot as kotlin.jvm.functions.Function2<*, *, *>
                        composer.endReplaceGroup()
                        // The gesture block is attached with pointerInput keyed by the post id, so
                        // the pointer handler is keyed to that id.
                        w5.n_2.b(
                            photo, caption, modifier.pointerInput(postId, gestureBlock as suspend androidx.compose.ui.input.pointer.PointerInputScope.() -> Unit), i2.i_2.c, 0.0f, composer,
                            1572864, 4024
                        )
                    }
                    composer.endReplaceGroup()
                }
                return
            }
        }
    }

    /**
     * Builds the post photo section. The kind value 6 matches no numbered branch, so invoke runs
     * the else branch, which finds the post in extra, the pager state in secondary and the scope
     * in primary.
     */
    constructor(
        post: Post,
        state: MutableState<*>,
        pagerState: androidx.compose.runtime.MutableState<*>,
        scope: CoroutineScope,
        input: MutableState<*>
    ) : this(6, state, input, post, pagerState, scope)

    /**
     * Builds the signed-in-devices section (kind 2). The date format goes into extra, the client
     * into secondary and the context into primary.
     */
    constructor(
        api: ApiClient,
        context: Context,
        state: MutableState<*>,
        format: SimpleDateFormat,
        input: MutableState<*>
    ) : this(2, state, input, format, api, context)

    /**
     * Builds the agency card (kind 0). It has the same slot layout as the devices constructor, but
     * extra holds a MutableState instead of a date format.
     */
    constructor(
        api: ApiClient,
        context: Context,
        state: MutableState<*>,
        input: MutableState<*>,
        extra: MutableState<*>
    ) : this(0, state, input, extra, api, context)

    /**
     * The generic constructor passes kind through unchanged. The payment form, the QP send form
     * and the username panel use it with kinds 1, 4 and 5, each expecting its own types in
     * secondary, extra and primary.
     */
    constructor(
        secondary: Any?,
        state: MutableState<*>,
        input: MutableState<*>,
        extra: MutableState<*>,
        primary: MutableState<*>,
        kind: Int
    ) : this(kind, state, input, extra, secondary, primary)
}
