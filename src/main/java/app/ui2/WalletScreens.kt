package app.ui2

import android.content.ClipData
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.content.ContextCompat
import com.talvovia.app2.data.BizPage
import com.talvovia.app2.data.EconPack
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.ApiClient
import app.ui2.PostActionsSheet as PostActionsSheetRows
import coil.compose.AsyncImage
import com.talvovia.app2.data.AgencyResponse
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.data.ResellerResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A result handed back to the wallet and feed screens (for example [Saved], a picked photo), and,
 * in its companion, the shared helpers of those screens: the setters of their remembered states,
 * number and time formatting, clipboard and toast, and the small composables the cards and rows
 * call.
 */
abstract class WalletScreens {
  companion object {

      @JvmStatic
      fun setIntValue(value: Int, state: MutableState<Int>) {
          state.value = value
      }

      @JvmStatic
      fun setIntState(value: Int, state: MutableState<Int>) {
          state.value = value
      }

      @JvmStatic
      fun setIntState(value: Int, state: MutableIntState) {
          state.intValue = value
      }

      @JvmStatic
      fun putIntSlot(value: Int, state: MutableIntState) {
          state.intValue = value
      }

      @JvmStatic
      fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value

      @JvmStatic
      fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
          state.value = value
      }

      @JvmStatic
      fun setSelected(state: MutableState<Boolean>, selected: Boolean) {
          state.value = selected
      }

      @JvmStatic
      fun setChecked(state: MutableState<Boolean>, checked: Boolean) {
          state.value = checked
      }

      @JvmStatic
      fun setFlag(state: MutableState<Boolean>, value: Boolean) {
          state.value = value
      }

      @JvmStatic
      fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
          state.value = value
      }

      @JvmStatic
      fun setFlagState2(state: MutableState<Boolean>, value: Boolean) {
          state.value = value
      }

      @JvmStatic
      fun resetFlag(state: MutableState<Boolean>) {
          state.value = false
      }

      /** [at] is in epoch seconds: "just now", "5m", "3h", "2d", then the date. */
      @JvmStatic
      fun timeAgo(at: Long): String {
          val diff = System.currentTimeMillis() / 1000 - at
          return when {
              diff < 60 -> "just now"
              diff < 3600 -> "${diff / 60}m"
              diff < 86400 -> "${diff / 3600}h"
              diff < 7 * 86400 -> "${diff / 86400}d"
              else -> SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(at * 1000))
          }
      }

      @JvmStatic
      fun copyToClipboard(context: Context, text: String) {
          val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
      }

      @JvmStatic
      fun copyCode(context: Context, code: String) {
          copyToClipboard(context, code)
          showToast(context, "Copied")
      }

      @JvmStatic
      fun showToast(context: Context, message: String) {
          Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
      }

      @JvmStatic
      @Composable
      fun EmojiIcon(emoji: String) {
          Text(emoji, fontSize = 18.sp)
      }

      @JvmStatic
      @Composable
      fun showLabel(text: String) {
          Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
      }

    /**
     * An absolute address for a path the server returns relative to its host ("/uploads/a.jpg" or
     * "uploads/a.jpg"); absolute addresses pass unchanged, a blank one gives null.
     */
    @JvmStatic
    fun resolveUrl(url: String): String? {
      if (url.isBlank()) return null
      if (url.startsWith("http://") || url.startsWith("https://")) return url
      return "https://api.service.example/api/mobile/v1/".substringBefore("/api/") + "/" + url.trimStart('/')
    }

    /** The rounded surface card the wallet and reseller lists put each item in. */
    @JvmStatic
    @JvmName("showCard")
    @Composable
    fun QxCard(modifier: Modifier? = null, spacing: Dp = 0.dp, content: @Composable ColumnScope.() -> Unit) {
      Column(
        (modifier ?: Modifier)
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 6.dp)
          .clip(RoundedCornerShape(16.dp))
          .background(MaterialTheme.colorScheme.surfaceVariant)
          .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(spacing),
        content = content,
      )
    }

    /**
     * The user's picture in a circle ([shape] if given) of [size]; without a picture, the first
     * letter of [name] on a tinted disc. [ring] draws a coloured outline (for example VIP gold).
     */
    @JvmStatic
    @JvmName("showAvatar")
    @Composable
    fun showAvatar(url: String?, name: String, size: Dp, ring: Color? = null, modifier: Modifier? = null, shape: Shape? = null) {
      val clip = shape ?: CircleShape
      var m = (modifier ?: Modifier).size(size).clip(clip)
      if (ring != null) m = m.border(2.dp, ring, clip)
      val address = url?.let { resolveUrl(it) }
      if (address != null) {
        AsyncImage(model = address, contentDescription = name, modifier = m, contentScale = ContentScale.Crop)
      } else {
        Box(m.background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
          Text(
            name.trim().take(1).uppercase(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            fontSize = (size.value * 0.42f).sp,
          )
        }
      }
    }

    /** The status of an order, request or application as a coloured pill: "paid" -> "Paid". */
    @JvmStatic
    @Composable
    fun StatusBadge(status: String) {
      val color = when (status.lowercase()) {
        "paid", "completed", "complete", "approved", "active", "verified", "done", "success" -> Color(0xFF2E7D32)
        "pending", "submitted", "review", "under_review", "processing", "open" -> Color(0xFFB26A00)
        "cancelled", "canceled", "declined", "rejected", "failed", "expired", "blocked" -> Color(0xFFC62828)
        else -> MaterialTheme.colorScheme.onSurfaceVariant
      }
      Box(
        Modifier
          .clip(RoundedCornerShape(10.dp))
          .background(color.copy(alpha = 0.15f))
          .padding(horizontal = 8.dp, vertical = 3.dp)
      ) {
        Text(
          status.replace('_', ' ').replaceFirstChar { it.uppercase() },
          color = color,
          fontWeight = FontWeight.SemiBold,
          style = MaterialTheme.typography.labelSmall,
        )
      }
    }

    /** The gem that marks a wallet amount: gold for QP ("qp"), the accent colour for Citrine. */
    @JvmStatic
    @Composable
    fun GemIcon(name: String, size: Dp) {
      val tint = if (name == "citrine") MaterialTheme.colorScheme.tertiary else Color(0xFFE0A800)
      Icon(Icons.Filled.Diamond, contentDescription = name.uppercase(), modifier = Modifier.size(size), tint = tint)
    }

    /** A grey rounded block whose opacity pulses while its content loads. */
    @JvmStatic
    @Composable
    fun PulsingPlaceholder(modifier: Modifier = Modifier, corner: Dp = 12.dp) {
      val pulse = rememberInfiniteTransition(label = "placeholder")
      val alpha = pulse.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "placeholderAlpha",
      )
      Box(
        modifier
          .alpha(alpha.value)
          .clip(RoundedCornerShape(corner))
          .background(MaterialTheme.colorScheme.surfaceVariant)
      )
    }

    /**
     * The restart form of [PulsingPlaceholder] (corner in dp first, the changed and default masks,
     * the composer, the modifier last). Bit 0 of [defaults] set means the corner was not given.
     */
    @JvmStatic
    fun PulsingPlaceholder(corner: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier) {
      val body: @Composable () -> Unit = {
        if (defaults and 1 != 0) PulsingPlaceholder(modifier) else PulsingPlaceholder(modifier, corner.dp)
      }
      (body as (Composer, Int) -> Unit)(composer, changed)
    }

    /** One "label ........ value" line of a card; [color] tints the value. */
    @JvmStatic
    @JvmName("showLabeledValue")
    @Composable
    fun showLabeledValue(label: String, value: String, color: Color = Color.Unspecified) {
      Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(value, color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
      }
    }

    /**
     * A tappable row: [icon] in [color], the [title] and a smaller [subtitle] (if any) beside it;
     * [onClick] runs on a tap.
     */
    @JvmStatic
    @JvmName("InfoRow")
    @Composable
    fun InfoRow(icon: ImageVector, title: String, subtitle: String = "", color: Color = Color.Unspecified, onClick: () -> Unit) {
      val iconTint = if (color == Color.Unspecified) MaterialTheme.colorScheme.primary else color
      Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = iconTint, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
          Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
          if (subtitle.isNotBlank()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
      }
    }

    /** A business page's logo (or its initial) of [size]; [active] rings it in the accent colour. */
    @JvmStatic
    @JvmName("PageAvatar")
    @Composable
    fun PageAvatar(page: BizPage, size: Dp = 44.dp, active: Boolean = false) {
      showAvatar(page.logo, page.name, size, if (active) MaterialTheme.colorScheme.primary else null, null, RoundedCornerShape(size / 4))
    }

    /** A switch for an on/off setting; [enabled] false greys it out. */
    @JvmStatic
    @Composable
    fun showToggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true) {
      Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }

    /** A small pill: [text] in [color] on [background] (a discount, a count, a tag). */
    @JvmStatic
    @JvmName("styledText")
    @Composable
    fun styledText(text: String, background: Color, color: Color, modifier: Modifier = Modifier) {
      Box(modifier.clip(RoundedCornerShape(8.dp)).background(background).padding(horizontal = 7.dp, vertical = 2.dp)) {
        Text(text, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
      }
    }

    /**
     * A QP pack in the top-up list: total QP, the bonus, and the price ([price] is the store's
     * price text; without it the pack's rupee price). [expanded] marks the pack being bought;
     * [onClick] starts the purchase.
     */
    @JvmStatic
    @Composable
    fun PackSummary(pack: EconPack, expanded: Boolean, price: String?, onClick: () -> Unit) {
      QxCard(Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          GemIcon("qp", 22.dp)
          Spacer(Modifier.width(10.dp))
          Column(Modifier.weight(1f)) {
            Text("${formatGroupedNumber(pack.total_qp)} QP", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            if (pack.bonus_qp > 0) {
              Text("${formatGroupedNumber(pack.base_qp)} + ${formatGroupedNumber(pack.bonus_qp)} bonus", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
          }
          Column(horizontalAlignment = Alignment.End) {
            Text(price ?: "₹${formatGroupedNumber(pack.price_inr)}", fontWeight = FontWeight.SemiBold, color = if (expanded) MaterialTheme.colorScheme.primary else Color.Unspecified)
            if (pack.original_price_inr > pack.price_inr) {
              Text("₹${formatGroupedNumber(pack.original_price_inr)}", textDecoration = TextDecoration.LineThrough, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
          }
        }
        pack.badge?.takeIf { it.isNotBlank() }?.let { styledText(it.uppercase(), MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary) }
      }
    }

    /**
     * One pack in the top-up grid: total QP, the price and the pack's badge; [picked] outlines it
     * and shows a check, [onPick] picks it.
     */
    @JvmStatic
    @Composable
    fun EconPackBadge(pack: EconPack, picked: Boolean, modifier: Modifier, onPick: () -> Unit) {
      val accent = MaterialTheme.colorScheme.primary
      val shape = RoundedCornerShape(14.dp)
      var m = modifier.padding(4.dp).clip(shape).background(MaterialTheme.colorScheme.surfaceVariant)
      if (picked) m = m.border(2.dp, accent, shape)
      Column(m.clickable(onClick = onPick).padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        pack.badge?.takeIf { it.isNotBlank() }?.let { styledText(it.uppercase(), accent, MaterialTheme.colorScheme.onPrimary) }
        GemIcon("qp", 20.dp)
        Text(formatGroupedNumber(pack.total_qp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        if (pack.bonus_qp > 0) Text("+${formatGroupedNumber(pack.bonus_qp)} bonus", color = accent, style = MaterialTheme.typography.labelSmall)
        Text("₹${formatGroupedNumber(pack.price_inr)}", style = MaterialTheme.typography.bodyMedium)
        if (picked) Icon(Icons.Filled.Check, contentDescription = null, tint = accent, modifier = Modifier.size(16.dp))
      }
    }

    /**
     * Opens the image picker ([pickerLauncher], a PickVisualMedia launcher) when [photoPicker] is
     * true (the system picker needs no permission) or the gallery read permission is already held;
     * otherwise asks for that permission through [permissionLauncher] first.
     */
    @JvmStatic
    fun launchPhotoPicker(photoPicker: Boolean, pickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>, permissionLauncher: ManagedActivityResultLauncher<String, *>, context: Context) {
      val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
      if (photoPicker || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        pickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
      } else {
        permissionLauncher.launch(permission)
      }
    }

    // The request helpers of the agency, reseller, distributor and sub-distributor desks. Each sets [busy] while
    // its request runs, puts the reply in [data] and the reply's error (or note) in [message].

    /** Agency desk action (biz.php?a=agency): invite, remove, NOC grant/deny, rate, "state". */
    @JvmStatic
    fun setLoadingAndLaunch(scope: CoroutineScope, busy: MutableState<Boolean>, message: MutableState<String?>, data: MutableState<AgencyResponse?>, act: String, pairs: Array<Pair<String, Any?>>) {
      busy.value = true
      scope.launch {
        ApiClient.agency(act, *pairs)
          .onSuccess { data.value = it; message.value = it.error ?: it.flash.ifBlank { null } }
          .onFailure { message.value = it.message }
        busy.value = false
      }
    }

    /** Reseller desk action (biz.php?a=reseller): sell, make_cards, order, "state". */
    @JvmStatic
    fun runRequest(scope: CoroutineScope, busy: MutableState<Boolean>, message: MutableState<String?>, data: MutableState<ResellerResponse?>, act: String, pairs: Array<Pair<String, Any?>>) {
      busy.value = true
      scope.launch {
        ApiClient.getReseller(act, *pairs)
          .onSuccess { data.value = it; message.value = it.error ?: it.err.ifBlank { null } ?: it.msg.ifBlank { null } }
          .onFailure { message.value = it.message }
        busy.value = false
      }
    }

    /** Distributor desk action (biz.php?a=distributor): decline_order, cancel_order, "state"; a refusal keeps the desk and gives its message. */
    @JvmStatic
    fun startUpload(scope: CoroutineScope, busy: MutableState<Boolean>, message: MutableState<String?>, data: MutableState<DistributorResponse?>, act: String, pairs: Array<Pair<String, Any?>>) {
      busy.value = true
      scope.launch {
        ApiClient.fetchDistributor(act, *pairs)
          .onSuccess { if (it.ok) data.value = it; message.value = it.error ?: it.err.ifBlank { null } ?: it.msg.ifBlank { null } }
          .onFailure { message.value = it.message }
        busy.value = false
      }
    }

    /**
     * A page of the home feed (home.php?a=feed) through FeedLoader: the first page when [refresh] (FeedRefreshCoroutine,
     * the feed's first load), else the page after [cursor] (SendWhenReadyCoroutine, near the end of the list); the
     * states are FeedLoader's, [busy] ends once the page is in.
     */
    @JvmStatic
    fun toggleAndNotify(scope: CoroutineScope, loading: MutableState<Boolean>, cursor: MutableState<Int?>, response: MutableState<com.talvovia.app2.data.FeedResponse?>,
                        posts: MutableState<List<Any>>, error: MutableState<String?>, busy: MutableState<Boolean>, refresh: Boolean) {
      scope.launch { FeedLoader(refresh, loading, cursor, response, posts, error, busy).load() }
    }

    /** Sub-distributor desk action (biz.php?a=sub_distributor): "state", decline (an appointment, aid). */
    @JvmStatic
    fun launchLoading(scope: CoroutineScope, busy: MutableState<Boolean>, message: MutableState<String?>, data: MutableState<SubDistributorResponse?>, act: String, pairs: Array<Pair<String, Any?>>) {
      busy.value = true
      scope.launch {
        ApiClient.subDistributor(act, *pairs)
          .onSuccess { data.value = it; message.value = it.error ?: it.err.ifBlank { null } ?: it.msg.ifBlank { null } }
          .onFailure { message.value = it.message }
        busy.value = false
      }
    }

    /**
     * The host's own agency action (social.php?a=agency): accept/decline an invite, NOC, leave, dispute; the first
     * commit's AppSuspendLambda kind 10 (its answer toasted). The callers load the centre again once [busy] drops,
     * so the agency state the kind keeps is not read here.
     */
    @JvmStatic
    fun launchWithContext(scope: CoroutineScope, context: Context, busy: MutableState<Boolean>, act: String, vararg pairs: Pair<String, Any?>) {
      busy.value = true
      scope.launch {
        app.actions.AppSuspendLambda(act, pairs, context, androidx.compose.runtime.mutableStateOf<Any?>(null), 10).invoke(this)
        busy.value = false
      }
    }

    /** Reloads the DM inbox of the tab held in [tab]: the reply goes to [inbox], a failure's message to [error]. */
    @JvmStatic
    fun launchCollection(scope: CoroutineScope, tab: MutableState<Any?>, inbox: MutableState<Any?>, error: MutableState<Any?>) {
      scope.launch {
        ApiClient.fetchInbox(tab.value as String)
          .onSuccess { inbox.value = it; error.value = null }
          .onFailure { error.value = it.message }
      }
    }

    // region ui2 pieces (ui)
    /** The restart form of [GemIcon] (GemIconRestarter): the size in dp as a plain float. */
    /** The wallet's payment-method row (PaymentMethodRow; BooleanContentLambda kind 0 restarts it). */
    @JvmStatic
    fun paymentMethodRow(short: Boolean, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { PaymentMethodRow(short) }
      (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    @JvmName("GemIcon")
    fun GemIcon(name: String, size: Float, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { GemIcon(name, size.dp) }
      (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The "on air" mark of a live room: three bars of [size] dp that rise and fall in turn. */
    @JvmStatic
    @Composable
    fun LiveBars(size: Dp, modifier: Modifier = Modifier) {
      val wave = rememberInfiniteTransition(label = "liveBars")
      Row(modifier.size(size), horizontalArrangement = Arrangement.spacedBy(size / 8), verticalAlignment = Alignment.Bottom) {
        for (i in 0 until 3) {
          val h = wave.animateFloat(
            initialValue = 0.3f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(450 + i * 150), RepeatMode.Reverse),
            label = "liveBar$i",
          )
          Box(Modifier.weight(1f).fillMaxHeight(h.value).clip(RoundedCornerShape(size / 10)).background(AppColors.red))
        }
      }
    }

    /** The restart form of [LiveBars] (GemIconRestarter kind 2): size in dp as a float, then the modifier. */
    @JvmStatic
    @JvmName("LiveBars")
    fun LiveBars(size: Float, modifier: Modifier, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { LiveBars(size.dp, modifier) }
      (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Sends one sub-network request (biz.php?a=sub_network, [act] with [pairs], e.g. "activate" and
     * the appointment id "aid") for the sub-distributor desk's confirmation dialog (AppointmentAction):
     * [loading] is true while it runs; the reply (the network as it now stands) goes into
     * [network], the dialog in [dialog] is closed; a refused or failed request leaves its message there.
     */
    @JvmStatic
    fun launchRequest(scope: CoroutineScope, network: MutableState<Any?>, loading: MutableState<Boolean>, dialog: MutableState<Any?>, act: String, pairs: Array<Pair<String, Any?>>) {
      scope.launch {
        loading.value = true
        ApiClient.subNetwork(act, *pairs)
          .onSuccess { r ->
            if (r.ok) { network.value = r; dialog.value = null } else dialog.value = r.error ?: r.err.ifBlank { "Failed" }
          }
          .onFailure { dialog.value = it.message ?: "Failed" }
        loading.value = false
      }
    }
    /** Plain body text (TextComposable variant 0). */
    @JvmStatic
    @Composable
    fun showText(text: String) {
      Text(text, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
    }

    /** The text of a chat message (TextComposable variant 1): emoji-only messages are drawn large. */
    @JvmStatic
    @Composable
    fun MessageText(text: String) {
      Text(text, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyLarge,
        fontSize = if (isEmojiOnly(text)) 34.sp else androidx.compose.ui.unit.TextUnit.Unspecified)
    }

    /** [showAvatar] with the size as a plain number of dp (RowContent's battle and trade rows). */
    @JvmStatic
    @Composable
    fun showAvatar(url: String?, name: String, size: Float) {
      showAvatar(url, name, size.dp)
    }

    /** A search result person (SearchUserContent mode 0): [SearchUserRow]; a tap hands the user to [onSelect]. */
    @JvmStatic
    fun drawSearchUserItem(user: com.talvovia.app2.data.SearchUser, onSelect: (com.talvovia.app2.data.SearchUser) -> Unit, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { SearchUserRow(user) { onSelect(user) } }
      (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same person row where a list other than search draws it (SearchUserContent's other modes). */
    @JvmStatic
    fun userRow(user: com.talvovia.app2.data.SearchUser, onSelect: (com.talvovia.app2.data.SearchUser) -> Unit, composer: Composer, changed: Int) =
      drawSearchUserItem(user, onSelect, composer, changed)
    /**
     * The pay dialog of a stock order (PayDialogComposable): where to pay ([payInfo]: UPI or bank
     * account), the amount, and a field for the payment reference ([reference], changed through
     * [onReference]); "I have paid" ([onConfirm]) is offered while [enabled]; [onDismiss] closes it.
     */
    @JvmStatic
    @Composable
    fun PayDialog(
      order: com.talvovia.app2.data.StockOrder,
      payInfo: com.talvovia.app2.data.RrPayInfo,
      reference: String,
      enabled: Boolean,
      onReference: (String) -> Unit,
      onConfirm: () -> Unit,
      onDismiss: () -> Unit,
    ) {
      androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Pay for order #${order.id}") },
        text = {
          Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("${formatGroupedNumber(order.qp)} QP · ${order.price}", fontWeight = FontWeight.SemiBold)
            payInfo.upi_id?.takeIf { it.isNotBlank() }?.let { showLabeledValue("UPI", it) }
            payInfo.holder_name?.takeIf { it.isNotBlank() }?.let { showLabeledValue("Account holder", it) }
            payInfo.bank_name?.takeIf { it.isNotBlank() }?.let { showLabeledValue("Bank", it) }
            payInfo.account_no?.takeIf { it.isNotBlank() }?.let { showLabeledValue("Account number", it) }
            payInfo.ifsc?.takeIf { it.isNotBlank() }?.let { showLabeledValue("IFSC", it) }
            payInfo.note?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
            androidx.compose.material3.OutlinedTextField(
              value = reference,
              onValueChange = onReference,
              label = { Text("Payment reference / UTR") },
              singleLine = true,
              modifier = Modifier.fillMaxWidth(),
            )
          }
        },
        confirmButton = { androidx.compose.material3.TextButton(onClick = onConfirm, enabled = enabled) { Text("I have paid") } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text("Cancel") } },
      )
    }
    // endregion ui2 pieces

    // region wallet (sw)
    // endregion wallet

    // region social (so)
    /**
     * Route "notifications": the list (me.php?a=notifications); a tap goes to [onHandle]
     * (ref_type, ref_id), what it can't route opens the sender with [onUser]; [onBack] goes back.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showNotifications(onUser: Function1<*, *>, onBack: Function0<*>, onHandle: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { NotificationsPage(onUser as (Any?) -> Unit, { onBack() }, onHandle) }
      (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion social

    // region settings (st)
    /** A section heading ("Posts") above a list or grid. */
    @JvmStatic
    @Composable
    fun showSectionLabel(text: String) {
      Text(text, color = AppColors.heading, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }

    /** A tappable line in a card: [icon], [label] and a chevron. */
    @JvmStatic
    @Composable
    fun showActionRow(icon: ImageVector, label: String, onClick: () -> Any?) {
      Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onClick() }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = AppColors.iconAccent, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(12.dp))
        Text(label, modifier = Modifier.weight(1f), color = AppColors.textPrimary, style = MaterialTheme.typography.bodyLarge)
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.chevron)
      }
    }

    /** The Citrine banner: the user's Citrine balance and a tap to exchange it for QP. */
    @JvmStatic
    @Composable
    fun showBanner(onClick: () -> Any?) {
      val me = com.talvovia.app2.data.Session.me.collectAsState().value
      Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.citrine.copy(alpha = 0.16f)).clickable { onClick() }.padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Column(Modifier.weight(1f)) {
          Text("Citrine ${formatGroupedNumber(me?.citrine ?: 0L)}", color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
          Text("Exchange your Citrine for QP", color = AppColors.muted, style = MaterialTheme.typography.bodySmall)
        }
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.chevron)
      }
    }

    /** A card line: [icon] in a tile, [title], an optional [caption] and a chevron; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun showInfoPanel(icon: ImageVector, title: String, caption: String = "", onClick: () -> Any?) {
      QxCard(Modifier.clickable { onClick() }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          Box(Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(AppColors.iconTile), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, tint = AppColors.citrine)
          }
          Spacer(Modifier.width(12.dp))
          Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            if (caption.isNotEmpty()) Text(caption, color = AppColors.muted, style = MaterialTheme.typography.bodySmall)
          }
          Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.chevron)
        }
      }
    }
    // endregion settings

    // region business (bz)
    /** route "party" (ContentLambda 0): the live rooms list; a room opens "room/{id}", "+" calls [onCreate]. */
    @JvmStatic
    fun RoomsList(onNavigate: Function1<*, *>, onCreate: Function0<*>, composer: Composer, changed: Int) {
      @Suppress("UNCHECKED_CAST") val navigate = onNavigate as (Any?) -> Unit
      val body: @Composable () -> Unit = { RoomsListScreen(navigate, { onCreate() }) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    /** A room as a card (the rooms list's [app.ui2.RoomCard]); [onSelect] when given is its "Select" action. */
    @JvmStatic
    fun RoomCard(room: com.talvovia.app2.data.Room, onSelect: Function0<*>?, onOpen: Function0<*>, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { app.ui2.RoomCard(room, onSelect?.let { f -> { f() } }, { onOpen() }) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same card where a list draws one room on its own (a pack's room, a resell offer). */
    @JvmStatic
    fun drawRoomCard(room: com.talvovia.app2.data.Room, onSelect: Function0<*>?, onOpen: Function0<*>, composer: Composer, changed: Int) =
      RoomCard(room, onSelect, onOpen, composer, changed)

    /** A room as one line: avatar, name, host and viewers; a tap opens it. */
    @JvmStatic
    fun RoomRow(room: com.talvovia.app2.data.Room, onSelect: Function0<*>?, onOpen: Function0<*>, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().clickable { onOpen() }.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
          showAvatar(room.thumb ?: room.host.avatar, room.name, 40.dp, if (room.live) AppColors.red else null)
          Spacer(Modifier.width(10.dp))
          Column(Modifier.weight(1f)) {
            Text(room.name, color = AppColors.textPrimary, fontWeight = FontWeight.Medium, maxLines = 1)
            Text("${room.host.name.ifBlank { room.host.username }} · 👥 ${room.viewers}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
          }
          if (onSelect != null) Text("Select", color = AppColors.accent, modifier = Modifier.clickable { onSelect() })
        }
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A room as a small square tile: cover and name; a tap opens it. */
    @JvmStatic
    fun RoomTile(room: com.talvovia.app2.data.Room, onSelect: Function0<*>?, onOpen: Function0<*>, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = {
        Column(Modifier.width(96.dp).clickable { onOpen() }, horizontalAlignment = Alignment.CenterHorizontally) {
          showAvatar(room.thumb ?: room.host.avatar, room.name, 80.dp, if (room.live) AppColors.red else null, null, RoundedCornerShape(12.dp))
          Text(room.name, color = AppColors.textPrimary, style = MaterialTheme.typography.labelMedium, maxLines = 1)
        }
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion business

    // region ui (cf)
    /**
     * The flag emoji of a two-letter ISO country code ("FR" -> the French flag): each letter becomes
     * its regional indicator symbol. Anything else gives an empty string.
     */
    @JvmStatic
    fun countryFlag(code: String): String {
      val letters = code.trim().uppercase()
      if (letters.length != 2 || !letters.all { it in 'A'..'Z' }) return ""
      return letters.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }

    /** Copies [text] to the clipboard under the clip label [label] ("Tavro key" for the 2FA key). */
    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String) {
      val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
    // endregion ui

    // region nav (nv)
    // endregion nav

    // region rb
    /**
     * The PIN question with the caller's composer (RoomComposeLambda2 kind 2's restart; the room
     * screen asks it for a PIN-locked room): see [PinDialog].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showPinDialog(title: String, visible: Boolean, hint: String, onDismiss: () -> Unit, onSubmit: (String) -> Unit, composer: Composer, changed: Int): Any {
      val body: @Composable () -> Unit = { PinDialog(title, visible, hint, onDismiss, onSubmit) }
      (body as (Composer, Int) -> Unit)(composer, 0)
      return Unit
    }
    // endregion rb

    // region u3
    /**
     * The wallet economy's load (TelemetryHub names it EconomyV1Screen's load): fetches the wallet
     * (wallet_econ.php) into [wallet], a failure's message into [error], then clears [loading]
     * (DataLoadJob 4, as WalletHome, ExchangeScreen and TopUpScreen load it). SessionRefreshAction
     * reloads it after a change the server confirmed.
     */
    @JvmStatic
    fun startLoading(scope: CoroutineScope, wallet: MutableState<*>, error: MutableState<*>, loading: MutableState<*>) {
      @Suppress("UNCHECKED_CAST")
      val job = DataLoadJob(4, wallet as MutableState<Any?>, error as MutableState<Any?>, loading as MutableState<Any?>)
      scope.launch { job.run() }
    }

    /**
     * A country field (ScreenContentLambda3 kind 1): [value] under [label], read-only; a tap (while
     * [enabled]) asks [onExpandedChange] to open the list, and [menu] is the caller's dropdown of
     * countries (CountryMenuContent), which stores the pick and closes itself.
     */
    @JvmStatic
    @Composable
    fun CountryPicker(label: String, value: String, enabled: Boolean, modifier: Modifier = Modifier, menu: @Composable () -> Unit, onExpandedChange: (Boolean) -> Unit) {
      Box(modifier) {
        androidx.compose.material3.OutlinedTextField(
          value = value,
          onValueChange = {},
          readOnly = true,
          enabled = enabled,
          label = { Text(label) },
          trailingIcon = { Icon(Icons.Filled.ChevronRight, contentDescription = null) },
          singleLine = true,
          modifier = Modifier.fillMaxWidth(),
        )
        // The read-only field takes no taps itself: a clear layer over it opens the list.
        Box(Modifier.matchParentSize().clickable(enabled = enabled) { onExpandedChange(true) })
        menu()
      }
    }

    /**
     * A message sheet (SectionComposable kind 2 restarts it): [label] in a bottom sheet with an OK
     * button; OK or dismissing the sheet runs [action] (the caller then stops showing it).
     */
    @JvmStatic
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun showSheet(label: String, action: () -> Unit, composer: Composer, changed: Int) {
      val c = composer.startRestartGroup(-2_046_117_003)
      val body: @Composable () -> Unit = {
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = action) {
          Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            androidx.compose.material3.Button(onClick = action, modifier = Modifier.fillMaxWidth()) { Text("OK") }
          }
        }
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
      @Suppress("UNCHECKED_CAST")
      c.endRestartGroup()?.updateScope(SectionComposable(label, action, changed, 2) as (Composer, Int) -> Unit)
    }
    // endregion u3

    // region u1
    /**
     * Reloads "my" ad campaigns (biz.php?a=ads, action "my"; StateFetchCoroutine kind 4): the
     * AdsResponse goes into [result], a failure's message into [message]. Run after a campaign action
     * (pause/resume/end/duplicate, CampaignActionCoroutine) and after a changed review status.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launchTelemetry(scope: CoroutineScope, result: MutableState<*>, message: MutableState<*>): kotlinx.coroutines.Job =
      scope.launch(block = com.talvovia.app2.telemetry.StateFetchCoroutine(result as MutableState<Any?>, message as MutableState<Any?>, null, 4))

    /**
     * Reloads the wallet into [wallet] and the pay state into [payState] (StateFetchCoroutine kind 9:
     * me.php wallet, then the pay state whether or not the wallet call succeeded). CoroutineStateUpdater
     * variant 4 runs it; the variants around it launch kinds 7 and 10, and kind 8 (the battle) is
     * ScreenLoaderRef's loadBattleScreen.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun trackView(scope: CoroutineScope, wallet: MutableState<*>, payState: MutableState<*>): kotlinx.coroutines.Job =
      scope.launch(block = com.talvovia.app2.telemetry.StateFetchCoroutine(wallet as MutableState<Any?>, payState as MutableState<Any?>, null, 9))

    /**
     * A row with [label] on the left and [value] on the right, a chevron; a tap runs [onClick]
     * (settings and wallet lists: ComposeTextLambda's default kind).
     */
    @JvmStatic
    @Composable
    fun LabeledActionRow(label: String, value: String, onClick: () -> Unit) {
      Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = AppColors.textPrimary, style = MaterialTheme.typography.bodyLarge)
        Text(value, color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.textSecondary)
      }
    }

    /**
     * A profile's caption with its tags on the line under it (ComposeTextLambda kind 2); a tap runs
     * [onClick]. Blank parts are left out.
     */
    @JvmStatic
    @Composable
    fun ProfileCaptionWithTags(caption: String, tags: String, onClick: () -> Unit) {
      Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp)) {
        if (caption.isNotBlank()) Text(caption, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        if (tags.isNotBlank()) Text(tags, color = AppColors.accent, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
      }
    }
    /** A titled note card ([title] over [body]), e.g. the reseller desk's explanations (ComposeDispatch kind 0). */
    @JvmStatic
    @Composable
    fun InfoCard(title: String, body: String, modifier: Modifier) {
      QxCard(modifier) {
        Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        Text(body, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
      }
    }

    /** The [options] as chips, three to a row, the [selected] one marked; a tap passes the option on (ComposeDispatch kind 1). */
    @JvmStatic
    @Composable
    fun chipRows(options: List<String>, selected: String, onSelect: (String) -> Unit) {
      Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        options.chunked(3).forEach { row ->
          Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            row.forEach { option -> ActionButton(option, option == selected) { onSelect(option) } }
          }
        }
      }
    }

    /**
     * The actions of one ad campaign as a dialog (ComposeDispatch kind 2): pause or resume, end,
     * duplicate, as its status allows; a choice passes the action name on and closes it.
     */
    @JvmStatic
    @Composable
    fun AdCampaignDialog(campaign: com.talvovia.app2.data.AdCampaign, onDismiss: () -> Unit, onAction: (String) -> Unit) {
      val actions = when (campaign.status) {
        "active", "running" -> listOf("pause", "end", "duplicate")
        "paused" -> listOf("resume", "end", "duplicate")
        else -> listOf("duplicate")
      }
      androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text(campaign.title.ifBlank { "Campaign ${campaign.id}" }) },
        text = {
          Column {
            StatusBadge(campaign.status)
            actions.forEach { act ->
              androidx.compose.material3.TextButton(onClick = { onAction(act); onDismiss() }) { Text(act.replaceFirstChar { it.uppercase() }) }
            }
          }
        },
      )
    }

    /** An [icon] with a [label] and its [value] on one line (ComposeDispatch kind 3). */
    @JvmStatic
    @Composable
    fun showIconLabel(icon: ImageVector, label: String, value: String) {
      Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = AppColors.accent, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(label, Modifier.weight(1f), color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
      }
    }

    /** A banner with a [title]: a tap runs [onClick], its close mark [onDismiss] (ComposeDispatch kind 5). */
    @JvmStatic
    @Composable
    fun TitledBanner(title: String, onClick: () -> Unit, onDismiss: () -> Unit) {
      QxCard(Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(title, Modifier.weight(1f), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
          androidx.compose.material3.TextButton(onClick = onDismiss) { Text("✕", color = AppColors.textSecondary) }
        }
      }
    }

    /**
     * The movie-night shows (ComposeDispatch kind 6): a card opens its room when it has one
     * (ClickDispatcher kind 13), its button books or un-books it ([onBook] gets the show id and
     * the new booked state, ClickDispatcher kind 15).
     */
    @JvmStatic
    @Composable
    fun ShowsSection(shows: List<com.talvovia.app2.data.Show>, onOpenRoom: (Any?) -> Unit, onBook: (Any?, Any?) -> Unit) {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        shows.forEach { show ->
          ShowCard(show, compact = true, onClick = ClickDispatcher(13, onOpenRoom, show)) {
            androidx.compose.material3.TextButton(onClick = ClickDispatcher(15, onBook, show)) { Text(if (show.mine) "Booked" else "Book") }
          }
        }
      }
    }

    /** One reseller QP pack: its QP, the bonus and the suggested price; a tap runs [onClick] (ComposeDispatch kind 7). */
    @JvmStatic
    @Composable
    fun RrPackItem(pack: com.talvovia.app2.data.RrPack, modifier: Modifier, onClick: () -> Unit) {
      QxCard(modifier.clickable(onClick = onClick)) {
        Text(if (pack.custom) "Custom amount" else "${formatGroupedNumber(pack.qp)} QP", color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        if (pack.bonus > 0) Text("+${formatGroupedNumber(pack.bonus)} bonus", color = AppColors.accent, style = MaterialTheme.typography.bodySmall)
        if (pack.suggest_inr > 0) Text("₹${formatGroupedNumber(pack.suggest_inr)}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
      }
    }

    /** The room-title field of a new voice room (ComposeRowLambda kinds 1-3): [onTitleChange] gets each edit, at most 40 characters. */
    @JvmStatic
    @Composable
    fun VoiceRoomSetup(title: String, onTitleChange: (String) -> Unit) = RoomTitleField(title, onTitleChange)

    /** A web page [url] in a web view (ComposeRowLambda kind 4); each page the view opens goes to [onPageOpened]. */
    @JvmStatic
    @Composable
    fun showWebContent(url: String, onPageOpened: (String) -> Unit) = WebPage(url, onPageOpened)

    /** A search field (ComposeRowLambda kind 5): [onQueryChange] gets each edit; the clear button empties it. */
    @JvmStatic
    @Composable
    fun searchBar(query: String, onQueryChange: (String) -> Unit) = SearchField(query, onQueryChange)

    /** A one-line text field (ComposeRowLambda kind 6): [onValueChange] gets each edit. */
    @JvmStatic
    @Composable
    fun showTextField(value: String, onValueChange: (String) -> Unit) = LineField(value, onValueChange)

    /** Reloads the wallet (wallet_econ.php?a=wallet, DataLoadJob 4) after a verified top-up: the WalletEcon into [econ], a failure's message into [error], then [loading] false. */
    @JvmStatic
    fun reloadWallet(scope: CoroutineScope, econ: MutableState<*>, error: MutableState<*>, loading: MutableState<*>): kotlinx.coroutines.Job =
      scope.launch(block = DataLoadJob(econ, error, loading, null, 4))

    /**
     * One pass of the top-up screen's 30-second refresh (pollStateUpdates): while no Razorpay order is
     * open, paying or being verified, the wallet is reloaded into [econ], [error] and [loading]
     * (reloadWallet); a pass during a payment leaves every state as it is.
     */
    @JvmStatic
    fun launchStateUpdates(
      scope: CoroutineScope, dot: MutableState<*>, alert: MutableState<*>, rzpOrder: MutableState<*>, econ: MutableState<*>,
      rzpLoading: MutableState<*>, error: MutableState<*>, verifying: MutableState<*>, rzpStatus: MutableState<*>, loading: MutableState<*>,
    ) {
      if (rzpOrder.value != null || rzpLoading.value == true || verifying.value == true) return
      reloadWallet(scope, econ, error, loading)
    }

    /** ComposableDispatch kind 5: a failed load's message with a Retry that runs [onRetry]. */
    @JvmStatic
    @Composable
    fun retryPanel(onRetry: () -> Unit) = RetryPanel(onRetry)

    /** ComposableDispatch kinds 7 and 8: the host slabs of a track (wallet_econ.php?a=host). */
    @JvmStatic
    @Composable
    fun hostEarnDetails(onBack: () -> Unit) = HostEarnDetails(onBack)

    /** ComposableDispatch kind 9: this month's host earnings against the current and next slab. */
    @JvmStatic
    @Composable
    fun earnSummary(onBack: () -> Unit) = EarnSummary(onBack)

    /** ComposableDispatch kind 15: the phone number on the account and its verification (account.php?a=phone). */
    @JvmStatic
    @Composable
    fun phoneScreen(onBack: () -> Unit) = TwoFactorScreen(false, onBack) { onBack() }

    /**
     * DisputeSubmitAction kind 0 ("Load more" of the QP / Citrine ledger [cur], route "records/{cur}"): the
     * page older than the lowest id in [records] (wallet_econ.php?a=records, before) goes after them;
     * [more] takes the server's flag, a failure's message goes to [error] (the list stays), and [loading]
     * is up while it runs (a second tap meanwhile does nothing). Kind 1 (SubscribeAction) loads the first page.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun submitApplication(scope: CoroutineScope, cur: String, records: MutableState<*>, more: MutableState<*>, error: MutableState<*>, loading: MutableState<*>) {
      val list = records as MutableState<List<Any?>?>
      val busy = loading as MutableState<Boolean>
      if (busy.value) return
      val before = list.value.orEmpty().filterIsInstance<com.talvovia.app2.data.RecordItem>().minOfOrNull { it.id } ?: 0
      busy.value = true
      scope.launch {
        ApiClient.getRecords(before, cur)
          .onSuccess { r ->
            list.value = list.value.orEmpty() + r.items
            (more as MutableState<Boolean>).value = r.more
            (error as MutableState<String?>).value = null
          }
          .onFailure { (error as MutableState<String?>).value = it.message }
        busy.value = false
      }
    }
    // endregion u1

    // region u2
    /** A picked photo (post photos, PhotoPickerCallback) scaled to 1280 px and re-encoded as JPEG; null if unreadable. */
    @JvmStatic
    fun loadScaledJpeg(context: android.content.Context, uri: android.net.Uri): ByteArray? = jpegOf(context, uri, 1280, 85)

    /**
     * Reloads one reseller order after an action on it (RequestCoroutine, SendQpAction): the order
     * detail of [orderId] (wallet_econ.php?a=rr_order_detail, OrderPayRefLoader) into [detail], a
     * failure's message into [error]; the order's payment reference fills [payRef] and marks [paid].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchSearch(scope: CoroutineScope, detail: MutableState<*>, error: MutableState<*>, payRef: MutableState<*>, paid: MutableState<*>, orderId: Int): kotlinx.coroutines.Job =
      scope.launch(block = OrderPayRefLoader(orderId, detail as MutableState<Any?>, error as MutableState<String?>, payRef as MutableState<String>, paid as MutableState<Boolean>))
    /**
     * A page that could not load: [title], the failure in [subtitle], "Retry" running [onAction];
     * [content] an optional icon above (`$default` bits 4 / 8 leave the last two out). ProfileTextLambda restarts it.
     */
    @JvmStatic
    fun showErrorMessage(title: String, subtitle: String, onAction: (() -> Unit)?, content: h1.a_2?, composer: Composer, changed: Int, defaults: Int) =
      errorMessagePanel(title, subtitle, onAction, content, composer, changed, defaults)
    /**
     * A grid of stat tiles, two to a row: each of [items] a label-to-value Pair; while [loading]
     * with no items yet, skeleton tiles (`$default` bit 2: not loading). ItemListContent restarts it.
     */
    @JvmStatic
    fun StatsGrid(items: List<*>, loading: Boolean, composer: Composer, changed: Int, defaults: Int) =
      statsGrid(items, loading, composer, changed, defaults)
    /**
     * Runs [job] (SendReferenceJob, ReferenceSendAction's send) unless [busy] is already set, as RequestCoroutine:
     * [notice] gets [doneText] or the failure's message, and on success order [orderId] reloads into [detail],
     * [error], [payRef] and [paid] (launchSearch).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchIfIdle(scope: CoroutineScope, busy: MutableState<*>, notice: MutableState<*>, orderId: Int, error: MutableState<*>, detail: MutableState<*>, payRef: MutableState<*>, paid: MutableState<*>, job: suspend () -> Result<com.talvovia.app2.data.RrAct>, doneText: String) {
      if (busy.value == true) return
      (busy as MutableState<Boolean>).value = true
      scope.launch(block = RequestCoroutine(job, doneText, busy, notice as MutableState<String>, scope, orderId, detail, error, payRef, paid))
    }
    // endregion u2

    // region te
    /**
     * A text button in [color] (Unspecified: the theme's primary) that runs [onClick]; the button
     * kind of the telemetry TextContent.
     */
    @JvmStatic
    @JvmName("TextButton")
    @Composable
    fun TextButton(text: String, color: Color = Color.Unspecified, onClick: () -> Unit) {
      androidx.compose.material3.TextButton(onClick = onClick) {
        Text(text, color = if (color == Color.Unspecified) MaterialTheme.colorScheme.primary else color, fontWeight = FontWeight.SemiBold)
      }
    }
    // endregion te

    // region ra
    /** The V2 screens' achievement card (VideoLiveV2Composable mode 1): [AchievementCardBody]. */
    @JvmStatic
    fun AchievementCard(id: String, title: String, index: Int, flags: Int, description: String, achievementValue: String, unlockDate: String, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { AchievementCardBody(id, title, index, flags, description, achievementValue, unlockDate, content) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A labels section (ScreenSectionComposable mode 1): [LabelsSectionBody]. */
    @JvmStatic
    fun LabelsSection(currentLabels: List<*>, allLabels: List<*>, flags: Int, title: String, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { LabelsSectionBody(currentLabels, allLabels, flags, title) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Hint / Cursed / Done (ScreenSectionComposable mode 2): [HintActionsBody]. */
    @JvmStatic
    fun HintActions(onHint: () -> Unit, onCursed: () -> Unit, onDone: () -> Unit, flags: Int, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { HintActionsBody(onHint, onCursed, onDone, flags) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A selection sheet (ScreenSectionComposable mode 3): [SelectionSheetBody]. */
    @JvmStatic
    fun SelectionSheet(flags: Int, flags2: Int, options: List<*>, onSelect: (Any?) -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { SelectionSheetBody(flags, flags2, options, onSelect, onCancel) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * A chip to pick one of several (CampaignContent's location chips; ComposeBlockDispatch kind 2):
     * [text] on the accent while [selected]; a tap runs [onClick].
     */
    @JvmStatic
    @Composable
    fun selectableChip(text: String, selected: Boolean = false, onClick: () -> Unit) {
      Text(
        text,
        color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
        fontSize = 13.sp,
        modifier = Modifier.clip(RoundedCornerShape(16.dp))
          .background(if (selected) AppColors.Accent else Color.Transparent)
          .border(1.dp, AppColors.Accent, RoundedCornerShape(16.dp))
          .clickable(onClick = onClick)
          .padding(horizontal = 12.dp, vertical = 6.dp),
      )
    }

    /**
     * ShowCard's restart (RoomHostComposable kind 2): a night show's card, [actions] (a compiled
     * composable) under it unless [compact]; bit 1 of [default] = compact not given (false).
     */
    @JvmStatic
    fun showCard(show: com.talvovia.app2.data.Show, compact: Boolean, onClick: () -> Unit, actions: Function2<Composer, Int, *>?, composer: Composer, changed: Int, default: Int) {
      val isCompact = if (default and (1 shl 1) != 0) false else compact
      val body: @Composable () -> Unit = { ShowCard(show, isCompact, onClick) { actions?.invoke(currentComposer, 0) } }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * RoomCardLarge's restart (RoomHostComposable kind 3): a full-width room card; [compact] drops
     * the topic; bit 1 of [default] = compact not given (false).
     */
    @JvmStatic
    fun RoomCard(room: com.talvovia.app2.data.Room, compact: Boolean, onSelect: Function0<*>?, onOpen: Function0<*>, composer: Composer, changed: Int, default: Int) {
      val isCompact = if (default and (1 shl 1) != 0) false else compact
      val body: @Composable () -> Unit = { RoomCardLarge(room, isCompact, onSelect?.let { f -> { f() } }, { onOpen() }) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * SelectableLabel's restart (RoomHostComposable kind 4): [label] on the accent while [selected];
     * a tap runs [onClick]; bit 2 of [default] = no modifier given. Nothing in the build draws it.
     */
    @JvmStatic
    fun SelectableLabel(label: String, selected: Boolean, modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) {
      val m = if (default and (1 shl 2) != 0 || modifier == null) Modifier else modifier
      val body: @Composable () -> Unit = {
        Text(
          label,
          color = if (selected) AppColors.OnAccent else AppColors.textSecondary,
          fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
          modifier = m.clip(RoundedCornerShape(16.dp))
            .background(if (selected) AppColors.Accent else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        )
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A "Save" button (ComposeBlockDispatch kind 3), usable while [enabled]; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun saveButton(enabled: Boolean = true, modifier: Modifier = Modifier, onClick: () -> Unit) {
      androidx.compose.material3.Button(onClick = onClick, enabled = enabled, modifier = modifier) { Text("Save") }
    }

    /** A round badge of [size] dp showing [number] (RoomComposable2 kind 3). */
    @JvmStatic
    fun NumberedBadge(size: Float, number: Int, changed: Int, composer: Composer, modifier: Modifier) {
      val body: @Composable () -> Unit = {
        Box(modifier.size(size.dp).clip(CircleShape).background(AppColors.Accent), contentAlignment = Alignment.Center) {
          Text("$number", color = Color.White, fontSize = (size * 0.5f).sp, fontWeight = FontWeight.Bold)
        }
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion ra

    // region co
    /**
     * The in-app update prompt in its Composer form (SwitchFunction kinds 16/17 restart it; AppShell
     * shows it over the app): [UpdatePrompt].
     */
    @JvmStatic
    fun showUpdateBanner(composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { UpdatePrompt() }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The colour a status reads in ([StatusBadge]'s): green done, amber waiting, red refused, else muted. */
    @Composable
    private fun statusColor(status: String): Color = when (status.lowercase()) {
      "paid", "completed", "complete", "approved", "active", "verified", "done", "success" -> Color(0xFF2E7D32)
      "pending", "submitted", "review", "under_review", "processing", "open" -> Color(0xFFB26A00)
      "cancelled", "canceled", "declined", "rejected", "failed", "expired", "blocked" -> Color(0xFFC62828)
      else -> MaterialTheme.colorScheme.onSurfaceVariant
    }

    /** The outlined form of [StatusBadge] (telemetry BannerContent kind 3): [status] inside a border of its colour. */
    @JvmStatic
    fun StatusBadge2(status: String, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = {
        val color = statusColor(status)
        Box(Modifier.border(1.dp, color, RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 3.dp)) {
          Text(status.replace('_', ' ').replaceFirstChar { it.uppercase() }, color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
        }
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A status as a plain label in its colour, no pill (telemetry BannerContent kind 5). */
    @JvmStatic
    fun statusLabel(status: String, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = {
        Text(status.replace('_', ' ').replaceFirstChar { it.uppercase() }, color = statusColor(status), style = MaterialTheme.typography.bodySmall)
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The legal page [doc] ("terms", "privacy" ...) in its Composer form (telemetry BannerContent kind 4): [app.ui2.legalSection]. */
    @JvmStatic
    fun legalSection(doc: String, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { app.ui2.legalSection(doc) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion co

    // region rm
    /**
     * One choice of a picker as a row (RoomUiComposable kind 1): [title] with [caption] under it and
     * [value] at the end; [selected] marks the current choice with a check; a tap runs [onClick].
     */
    @JvmStatic
    fun PickerRow(title: String, value: String, selected: Boolean, caption: String, modifier: Modifier, onClick: () -> Any?, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = {
        Row(modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
          Column(Modifier.weight(1f)) {
            Text(title, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal, style = MaterialTheme.typography.bodyLarge)
            if (caption.isNotBlank()) Text(caption, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
          }
          if (value.isNotBlank()) Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
          if (selected) {
            Spacer(Modifier.width(8.dp))
            Icon(Icons.Filled.Check, contentDescription = "Selected", tint = AppColors.Accent)
          }
        }
      }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion rm

    // region wd
    /**
     * The restart form of [selectableChip] (SlotContentLambda's filter and sort chips): [text],
     * [selected], the tap, then the composer and its changed mask.
     */
    @JvmStatic
    fun selectableChip(text: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
      val body: @Composable () -> Unit = { selectableChip(text, selected, onClick) }
      @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion wd

    // region xg
    /**
     * A full-width text field with its [label] inside (the campaign edit sheet's fields): at least
     * [minLines] lines high, one line only when [minLines] is 1, the keyboard of [keyboardType].
     */
    @Composable
    fun labeledTextField(value: String, onValueChange: (String) -> Unit, label: String, keyboardType: androidx.compose.ui.text.input.KeyboardType = androidx.compose.ui.text.input.KeyboardType.Text, minLines: Int = 1) {
      androidx.compose.material3.OutlinedTextField(
        value, onValueChange, Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(label) },
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = keyboardType),
        singleLine = minLines == 1,
        minLines = minLines,
      )
    }
    // endregion xg

    // region yb
    /**
     * The post card's overflow sheet (the shape PostSection kind 1 restarts: the post, then onClose, onChange,
     * onOpenUser, onAdminDelete, onNotInterested): a bottom sheet with the first commit's rows (PostActionsSheet), the
     * author's on my own post, a viewer's on anyone else's. The rows run on this sheet's scope; [onChange] takes the
     * changed post (save, follow, notifications), [onOpenUser] a user id (-2: the insights), [onAdminDelete] and
     * [onNotInterested] run once the post is gone for me; each row closes the sheet ([onClose]). The link is the post's
     * page on the server's host, as ShareAction builds it. The boost, edit, delete, report and ban flags are held here:
     * no flow in the tree reads them yet. The admin rows stay off: the app's staff check (MainActivity.updateSecureFlag)
     * is private to that screen flag.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun PostActionsSheet(post: com.talvovia.app2.data.Post, onClose: () -> Unit, onChange: (com.talvovia.app2.data.Post) -> Unit, onOpenUser: (Int) -> Unit, onAdminDelete: () -> Unit, onNotInterested: () -> Unit) {
      val scope = androidx.compose.runtime.rememberCoroutineScope()
      val context = androidx.compose.ui.platform.LocalContext.current
      val myId = com.talvovia.app2.data.Session.me.collectAsState().value?.id ?: 0
      val flags = androidx.compose.runtime.remember { List(5) { androidx.compose.runtime.mutableStateOf(false) } }
      val link = ApiClient.apiBase.substringBefore("/api/") + "/post/" + post.id
      androidx.compose.material3.ModalBottomSheet(onDismissRequest = onClose) {
        PostActionsSheetRows(post.user.id == myId, post, scope, onChange, context, onClose, link, onOpenUser,
          false, onAdminDelete, onNotInterested, flags[0], flags[1], flags[2], flags[3], flags[4])
      }
    }
    // endregion yb
  }
}
