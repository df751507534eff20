@file:JvmName("AppComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Toll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.AgencyLedger
import com.talvovia.app2.data.Qeeper
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ---- Numbers and times ----

/** A whole number with thousands separators: 1234567 -> "1,234,567". */
fun formatGroupedNumber(number: Number): String =
    NumberFormat.getIntegerInstance(Locale.US).format(number.toLong())

/**
 * A rupee amount [inr] (a distributor budget, PriceLabel mode 0) about as much in [cd]'s currency, at
 * [fxUsdInr] rupees to the dollar and the country's rate to the dollar, grouped with the currency's
 * decimals: "≈ $5,555.56". Blank without a country, for rupees or without a rate.
 */
fun formatApproxAmount(cd: com.talvovia.app2.data.CdCountry?, fxUsdInr: Int, inr: Long): String =
    approxLocal(cd, fxUsdInr, inr, cd?.decimals ?: 0)

/** As [formatApproxAmount], rounded to whole units of the currency ("≈ $5,556"): PriceLabel mode 1 (sub-distributor budgets). */
fun formatApproxPrice(cd: com.talvovia.app2.data.CdCountry?, fxUsdInr: Int, inr: Long): String =
    approxLocal(cd, fxUsdInr, inr, 0)

private fun approxLocal(cd: com.talvovia.app2.data.CdCountry?, fxUsdInr: Int, inr: Long, decimals: Int): String {
    if (cd == null || cd.cur == "INR" || fxUsdInr <= 0 || cd.rate <= 0.0) return ""
    val format = NumberFormat.getNumberInstance(Locale.US)
    format.minimumFractionDigits = decimals
    format.maximumFractionDigits = decimals
    return "\u2248 " + cd.symbol + format.format(inr.toDouble() / fxUsdInr * cd.rate)
}

/** A QP (or rupee) amount as shown on wallet and reseller screens: grouped, up to two decimals. */
fun formatQp(value: Number): String {
    val format = NumberFormat.getNumberInstance(Locale.US)
    format.maximumFractionDigits = if (value is Double || value is Float) 2 else 0
    return format.format(value)
}

/** A short count for tight cards: 950 -> "950", 12_400 -> "12.4K", 3_000_000 -> "3M". */
fun formatCompactCount(count: Long): String {
    val abs = kotlin.math.abs(count)
    val (divisor, suffix) = when {
        abs >= 999_500_000L -> 1_000_000_000L to "B"
        abs >= 999_500L -> 1_000_000L to "M"
        abs >= 1_000L -> 1_000L to "K"
        else -> return count.toString()
    }
    val scaled = count.toDouble() / divisor
    val text = if (kotlin.math.abs(scaled) >= 100) "%.0f".format(Locale.US, scaled) else "%.1f".format(Locale.US, scaled)
    return text.removeSuffix(".0") + suffix
}

/**
 * A server time (Unix seconds; millisecond values are taken as they are) as "12 Mar, 14:05", with
 * the year added when it is not the current one.
 */
fun formatTime(at: Long): String {
    val millis = if (at < 100_000_000_000L) at * 1000 else at
    val date = Date(millis)
    val thisYear = SimpleDateFormat("yyyy", Locale.US).format(Date())
    val pattern = if (SimpleDateFormat("yyyy", Locale.US).format(date) == thisYear) "d MMM, HH:mm" else "d MMM yyyy, HH:mm"
    return SimpleDateFormat(pattern, Locale.US).format(date)
}

// ---- Small state helpers for the Java-written handlers ----

/** Sets a boolean flag state. */
fun writeFlag(state: MutableState<in Boolean>, value: Boolean) {
    state.value = value
}

/** Clears a busy/visible flag. */
fun resetFlag(state: MutableState<Boolean>) {
    state.value = false
}

/** Sets an int state (a page index, a counter) to [value]. */
fun updateIntState(value: Int, state: MutableIntState) {
    state.intValue = value
}

// ---- Shared building blocks ----

/** A coin of the given currency ("qp" or "citrine"), [size] dp wide. */
@Composable
fun CurrencyIcon(kind: String, size: Float) {
    val (icon, tint) = when (kind) {
        "citrine" -> Icons.Filled.Diamond to AppColors.citrine
        else -> Icons.Filled.Toll to AppColors.gold
    }
    Icon(icon, contentDescription = kind.uppercase(), modifier = Modifier.size(size.dp), tint = tint)
}

/** The same coin for callers that size it in [Dp] (room sheets). */
@Composable
fun CurrencyIcon(kind: String, size: Dp) = CurrencyIcon(kind, size.value)

/** A section heading in the accent colour. */
@Composable
fun SectionTitle(text: String, modifier: Modifier) {
    Text(
        text,
        modifier = modifier.padding(vertical = 6.dp),
        color = AppColors.heading,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** An icon, a title and a line of detail; [trailing] text at the end; tappable when [onClick] is given. */
@Composable
fun InfoRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    trailing: String? = null,
    modifier: Modifier? = null,
    onClick: (() -> Unit)? = null,
) {
    val base = (modifier ?: Modifier).fillMaxWidth()
    Row(
        (if (onClick != null) base.clickable(onClick = onClick) else base).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(36.dp).clip(CircleShape).background(AppColors.iconBackground),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.iconAccent)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            Text(subtitle, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        if (trailing != null) {
            Text(trailing, color = AppColors.textPrimary, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/** A centred notice for an empty list: icon, title and a hint. */
@Composable
fun EmptyState(title: String, subtitle: String, icon: ImageVector, modifier: Modifier? = null) {
    EmptyState(title, subtitle, modifier) { Icon(icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = AppColors.textMuted) }
}

/** The same notice with any composable (or none) above the title. */
@Composable
fun EmptyState(title: String, subtitle: String, modifier: Modifier?, icon: (@Composable () -> Unit)?) {
    Column(
        (modifier ?: Modifier).fillMaxWidth().padding(vertical = 32.dp, horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        icon?.invoke()
        Text(title, color = AppColors.textPrimary, style = MaterialTheme.typography.titleSmall)
        Text(subtitle, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

/** An error line with a "Retry" button. */
@Composable
fun ErrorMessage(message: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = AppColors.error, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onRetry) { Text("Retry", color = AppColors.accent) }
    }
}

/** A row of chips, one per option; a tap passes that option on. */
@Composable
fun filterChips(options: List<String>, onSelect: (String) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(vertical = 4.dp)) {
        items(options) { option -> ActionButton(option, false) { onSelect(option) } }
    }
}

/** An hour of the day (0-23) as "9 AM" / "12 PM"; no hour gives "Any time". */
fun formatHour(hour: Int?): String {
    if (hour == null) return "Any time"
    val h = ((hour % 24) + 24) % 24
    val twelve = if (h % 12 == 0) 12 else h % 12
    return "$twelve ${if (h < 12) "AM" else "PM"}"
}

/** A ledger line: an icon, a title with a detail line under it, and a signed amount with its unit. */
@Composable
fun AmountRow(icon: @Composable () -> Unit, title: String, subtitle: String, amount: String, unit: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        icon()
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text(subtitle, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        Text(
            "$amount $unit",
            color = if (amount.startsWith("-") || amount.startsWith("\u2212")) AppColors.danger else AppColors.success,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/** The status mark of an agency commission: paid, pending, or anything else (reversed). */
@Composable
fun LedgerIcon(entry: AgencyLedger) {
    val (icon, tint) = when (entry.status) {
        "paid" -> Icons.Filled.CheckCircle to AppColors.success
        "pending" -> Icons.Filled.Schedule to AppColors.warning
        else -> Icons.Filled.Cancel to AppColors.textMuted
    }
    Icon(icon, contentDescription = entry.status, modifier = Modifier.size(22.dp), tint = tint)
}

/**
 * Uploads a picked profile photo. The busy flag clears on every outcome; a refused or failed
 * upload takes the preview back and shows why (also as a toast).
 */
suspend fun uploadImage(
    bytes: ByteArray,
    context: android.content.Context,
    uploading: MutableState<Boolean>,
    preview: MutableState<android.graphics.Bitmap?>,
    error: MutableState<String?>,
) {
    val result = app.api.ApiClient.uploadAvatar(bytes)
    uploading.value = false
    val reason = result.fold({ if (it.ok) null else it.error ?: "Upload failed" }, { it.message ?: "Upload failed" })
    if (reason != null) {
        preview.value = null
        error.value = reason
        android.widget.Toast.makeText(context, reason, android.widget.Toast.LENGTH_SHORT).show()
    }
}

/** A short notice: [title] and the [message] under it, centred (ComposeLambda kind 2). */
@Composable
fun showMessages(title: String, message: String) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp, horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        if (message.isNotBlank()) Text(message, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Shares a profile link through the system chooser: [own] invites people to the user's own
 * profile, otherwise it recommends [name]'s. The link is the site's user page for [id].
 */
fun shareProfile(context: android.content.Context, id: Int, name: String, own: Boolean) {
    val site = "https://app-server.example/api/mobile/v1/".substringBefore("/api/")
    val text = (if (own) "Find me" else "Check out ${name.ifBlank { "this profile" }}") + " · " + site + "/user/" + id
    val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text)
    context.startActivity(android.content.Intent.createChooser(intent, "Share profile").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * One qeeper (social.php?a=qeepers): avatar, name, @username and place, and the room they are live
 * in. A tap on the card opens the profile ([onOpen]), "Join" the live room ([onRoom]), and the pill
 * follows or unfollows ([onFollow]).
 */
@Composable
fun QeeperCard(qeeper: Qeeper, onOpen: () -> Any?, onRoom: () -> Any?, onFollow: () -> Any?) {
    val name = qeeper.name.ifBlank { qeeper.username }
    Row(Modifier.fillMaxWidth().clickable { onOpen() }.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        WalletScreens.showAvatar(qeeper.avatar, name, 44.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(name, fontWeight = FontWeight.SemiBold)
            val place = listOf(qeeper.city, qeeper.country).filter { it.isNotBlank() }.joinToString(", ")
            Text(listOf("@${qeeper.username}", place).filter { it.isNotBlank() }.joinToString(" · "), color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
            if (qeeper.room_id > 0) Text("Live · ${qeeper.room_name}", color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        }
        if (qeeper.room_id > 0) TextButton(onClick = { onRoom() }) { Text("Join") }
        TextButton(onClick = { onFollow() }) { Text(if (qeeper.following) "Following" else "Follow") }
    }
}

/** [CurrencyIcon] in its compiled call form (an explicit composer and `$changed`), as BalanceCardContent calls it. */
fun CurrencyIcon(kind: String, size: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
    val body: @Composable () -> Unit = { CurrencyIcon(kind, size.toFloat()) }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
