package app.ui2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.ModReason
import com.talvovia.app2.data.ModReport

/** The admin centre's shared state that Java click handlers and dialogs reach by name. */
object AdminScreens {
    /**
     * The moderation reasons (key, label) that admin.php?a=reports sends with its reports; the
     * screen that loads the reports keeps it current and decision dialogs offer it.
     */
    @JvmField
    val reportReasons: MutableList<ModReason> = mutableStateListOf()

    /** A block of the server's HTML (a report's or application's body) as formatted text (ModifierComposable kind 1). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun HtmlView(html: String, modifier: androidx.compose.ui.Modifier) {
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { context -> android.widget.TextView(context) },
            update = { view -> view.text = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT) },
            modifier = modifier,
        )
    }

    // region co
    /** An empty-list notice titled [title] in its Composer form (telemetry BannerContent kind 2): [app.ui2.EmptyState]. */
    @JvmStatic
    fun EmptyState(title: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { app.ui2.EmptyState(title, "") }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion co

    // region u2
    /** One reported item of the admin centre's reports tab (ModReportPanel's restart form). */
    @JvmStatic
    fun ReportCard(report: ModReport, expanded: Boolean, busy: Boolean, onAction: Function3<String, String, String, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ReportCard(report, expanded, busy) { act, reason, note -> onAction.invoke(act, reason, note) } }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * A report (admin.php?a=reports) as a card: the reported post or user and who reported it
     * ([ReportCard]'s column); while [expanded] (a pending report) the reason chips, the note and
     * the decisions, disabled while [busy]. [onAction] gets (act, reason key, note); Ban asks first.
     */
    @Composable
    @JvmName("reportCard")
    fun ReportCard(report: ModReport, expanded: Boolean, busy: Boolean, onAction: (String, String, String) -> Unit) {
        val key = report.ref_type + report.ref_id
        val note = remember(key) { mutableStateOf("") }
        val reason = remember(key) { mutableStateOf(reportReasons.firstOrNull()?.key ?: "") }
        val banAsked = remember(key) { mutableStateOf(false) }
        val card = app.ui2.ReportCard(report.post, report, report.user, expanded, note, reason, !busy, onAction, banAsked)
        WalletScreens.QxCard { card.invoke(this) }
        if (banAsked.value) {
            AlertDialog(
                onDismissRequest = { banAsked.value = false },
                title = { Text("Ban @" + (report.user?.username ?: "")) },
                text = { Text("They can't sign in until staff lift the ban.") },
                confirmButton = { TextButton(onClick = { banAsked.value = false; onAction("ban", reason.value, note.value) }) { Text("Ban") } },
                dismissButton = { TextButton(onClick = { banAsked.value = false }) { Text("Cancel") } },
            )
        }
    }

    /** [InputField] as Java restart lambdas call it (value, onValueChange). */
    @JvmStatic
    fun InputField(value: String, onValueChange: Function1<String, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { app.ui2.InputField(value, { onValueChange.invoke(it) }) }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion

    // region u3
    /**
     * A decision button of the admin centre's review cards (CardRenderer: Approve / Review / Reject,
     * Approve / New video / Decline): [label] on a [background] pill in [content] colour, dimmed and
     * inert while not [enabled] (a decision is under way); a tap runs [onClick]. ScreenLambda3 kind 3
     * restarts it.
     */
    @JvmStatic
    @JvmName("StatusChip")
    fun StatusChip(label: String, background: androidx.compose.ui.graphics.Color, content: androidx.compose.ui.graphics.Color, enabled: Boolean, modifier: androidx.compose.ui.Modifier, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            androidx.compose.material3.Button(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                shape = androidx.compose.foundation.shape.RoundedCornerShape(50),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = background,
                    contentColor = content,
                    disabledContainerColor = background.copy(alpha = 0.4f),
                    disabledContentColor = content.copy(alpha = 0.6f),
                ),
            ) { Text(label, maxLines = 1) }
        }
        val c = composer.startRestartGroup(-1_090_817_845)
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
        @Suppress("UNCHECKED_CAST")
        c.endRestartGroup()?.updateScope(ScreenLambda3(label, background.value.toLong(), content.value.toLong(), enabled, modifier, onClick, changed) as (Composer, Int) -> Unit)
    }
    // endregion u3

    // region ud
    /**
     * An application (host / agency / reseller, admin.php?a=applications) in the admin centre's
     * review list as ReviewItemContent kind 1 draws it: the card with what was sent, a note, and the decisions (Approve / Reject, disabled while [busy], a
     * decision on it being under way). A tap hands (act, note) to [onAction] (ReviewActionHandler).
     */
    @JvmStatic
    fun ApplicationCard(application: com.talvovia.app2.data.AdminApplication, busy: Boolean, onAction: Function2<String, String, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            ApplicationReview(application, true) { DecisionRow("a" + application.id, busy, listOf("Approve" to 0, "Reject" to 2), onAction) }
        }
        val c = composer.startRestartGroup(-1_529_127_930)
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
        // AdminContentLambda kind 0 restarts it.
        @Suppress("UNCHECKED_CAST")
        c.endRestartGroup()?.updateScope(AdminContentLambda(application, busy, onAction, changed, 0) as (Composer, Int) -> Unit)
    }

    /**
     * A face verification in the review list (ReviewItemContent kind 2): the card, a note, and
     * Approve / New video / Decline (approve, again, reject), disabled while [busy].
     */
    @JvmStatic
    fun VerificationCard(verification: com.talvovia.app2.data.AdminVerification, busy: Boolean, onAction: Function2<String, String, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            VerificationReview(verification, true) { DecisionRow("v" + verification.id, busy, listOf("Approve" to 3, "New video" to 4, "Decline" to 5), onAction) }
        }
        val c = composer.startRestartGroup(-1_529_127_931)
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
        // AdminContentLambda kind 1 restarts it.
        @Suppress("UNCHECKED_CAST")
        c.endRestartGroup()?.updateScope(AdminContentLambda(verification, busy, onAction, changed, 1) as (Composer, Int) -> Unit)
    }

    /**
     * The note and the decision chips of a review card (the colours of CardRenderer's chips). A chip hands (its word, the
     * note) to onAction through the first commit's ModerationClickAction: variants 0 / 3 "approve", 2 / 5 "reject", 4 "again".
     */
    @Composable
    private fun DecisionRow(key: String, busy: Boolean, choices: List<Pair<String, Int>>, onAction: (String, String) -> Unit) {
        val note = remember(key) { mutableStateOf("") }
        androidx.compose.material3.OutlinedTextField(note.value, TextFieldHandler(21, note), label = { Text("Note") }, singleLine = true, modifier = androidx.compose.ui.Modifier.fillMaxWidth())
        androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)) {
            choices.forEachIndexed { i, (label, act) ->
                val background = when (i) { 0 -> AppColors.Green; choices.size - 1 -> androidx.compose.ui.graphics.Color(0xFF8B2635); else -> androidx.compose.ui.graphics.Color(0xFF2B6CB0) }
                val content = if (i == 0) androidx.compose.ui.graphics.Color(0xFF1A0F1E) else androidx.compose.ui.graphics.Color.White
                StatusChip(label, background, content, !busy, androidx.compose.ui.Modifier.weight(1f), @Suppress("UNCHECKED_CAST") (ModerationClickAction(onAction, note, act) as () -> Unit), androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
    // endregion ud
}
