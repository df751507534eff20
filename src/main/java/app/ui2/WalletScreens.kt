package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A result handed back to the wallet and feed screens (for example [Saved], a picked photo), and,
 * in its companion, the shared helpers of those screens: the setters of their remembered states,
 * number and time formatting, clipboard and toast, and the small composables the cards and rows
 * call.
 */
sealed class WalletScreens {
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

      /** 1234567 -> "1,234,567" (grouping of the default locale). */
      @JvmStatic
      fun formatGroupedNumber(value: Long): String = String.format("%,d", value)

      @JvmStatic
      fun formatNumber(value: Long): String = String.format("%,d", value)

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
  }
}
