/*
 * Defines the content of the app's action buttons as lambdas, each emitting a button's label and
 * sometimes an icon, for callers to pass as the content slot of Material buttons. Most are
 * composable RowScope extensions. Two are plain functions of a RowScope, a Composer and an Int,
 * which run their text with the composer they are given. Several labels appear more than once as
 * separate values, so each caller keeps its own slot. The JvmField values show up as static fields
 * of the ActionButtons class.
 */
@file:JvmName("ActionButtons")

package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─── Action buttons ────────────────────────────────────────────────────────────
@JvmField internal val unblockOutlinedButton: @Composable RowScope.() -> Unit = { Text("Unblock") }

/**
 * Private values are visible only within this file, unlike the internal ones below that other
 * files in the module can reference.
 */
private val cancelTextButton4: @Composable RowScope.() -> Unit = { Text("Cancel") }
private val applyButton: @Composable RowScope.() -> Unit = { Text("Apply to this agency") }
private val withdrawRequestTextButton: @Composable RowScope.() -> Unit = { Text("Withdraw request") }

internal val cancelTextButton3: @Composable RowScope.() -> Unit = { Text("Cancel") }
internal val goDirectOutlinedButton: @Composable RowScope.() -> Unit = { Text("Go direct") }

// The two labels TextStyleSlots wraps in h1.a_2 (MessageInputContent's buttons) are plain functions of the row
// scope, the Composer and the changed flags, running their text with the caller's composer.
@JvmField internal val sendToSupportTextButton: (RowScope, Composer, Int) -> Unit = { _, composer, _ -> val body: @Composable () -> Unit = { Text("Send to support") }; (body as (Composer, Int) -> Unit)(composer, 0) }
@JvmField internal val backToSignInTextButton: @Composable RowScope.() -> Unit = { Text("Back to sign in") }

/**
 * Text takes the shared accent colour rather than the button's default content colour.
 */
@JvmField internal val removeTextButton: @Composable RowScope.() -> Unit = { Text("Remove", color = AppColors.accent) }
@JvmField internal val cancelTextButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
@JvmField internal val addButton: @Composable RowScope.() -> Unit = { Text("Add") }

/**
 * A fixed red literal, so unlike the accent labels it does not follow AppColors.
 */
private val banTextButton: @Composable RowScope.() -> Unit = { Text("Ban", color = Color(0xFFFF6B6B)) }
@JvmField internal val unblockTextButton: @Composable RowScope.() -> Unit = { Text("Unblock", color = AppColors.accent) }
@JvmField internal val blockButton: @Composable RowScope.() -> Unit = { Text("Block") }

private val cashOutTextButton: @Composable RowScope.() -> Unit = { Text("Cash out") }
@JvmField internal val buyButton: @Composable RowScope.() -> Unit = { Text("Buy") }
private val cancelTextButton2: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * Ignores the incoming RowScope and changed flags, always passing 0 as the flags to the body, so
 * the body gets no skipping hints from the caller.
 */
@JvmField internal val goDirectTextButton: (RowScope, Composer, Int) -> Unit = { _, composer, _ -> val body: @Composable () -> Unit = { Text("Go direct", color = AppColors.accent) }; (body as (Composer, Int) -> Unit)(composer, 0) }
/**
 * The explicit fontSize shrinks this label below the button's default text size, presumably to fit
 * the longer text.
 */
internal val askTalvoViaButton: @Composable RowScope.() -> Unit = { Text("Ask TalvoVia to look at it", fontSize = 12.sp) }

/**
 * A 16dp icon with a 6dp spacer ahead of the text; the null content description leaves the label
 * text to describe the button.
 */
private val takePhotoOutlinedButton2: @Composable RowScope.() -> Unit = { Icon(IconCache.photoIcon(), null, Modifier.size(16.dp)); Spacer(Modifier.width(6.dp)); Text("Take photo") }
private val chooseTextButton2: @Composable RowScope.() -> Unit = { Text("Choose") }

private val askAgainOutlinedButton: @Composable RowScope.() -> Unit = { Text("Ask again", fontSize = 12.sp) }
private val askToLeaveOutlinedButton: @Composable RowScope.() -> Unit = { Text("Ask to leave (NOC)") }

private val denyOutlinedButton: @Composable RowScope.() -> Unit = { Text("Deny") }
private val approveButton: @Composable RowScope.() -> Unit = { Text("Approve") }

private val goDirectTextButton2: @Composable RowScope.() -> Unit = { Text("Go direct", color = AppColors.accent) }
@JvmField internal val sendNewCodeTextButton: @Composable RowScope.() -> Unit = { Text("Send a new code") }
private val chooseTextButton: @Composable RowScope.() -> Unit = { Text("Choose") }
private val takePhotoOutlinedButton: @Composable RowScope.() -> Unit = { Icon(IconCache.photoIcon(), null, Modifier.size(16.dp)); Spacer(Modifier.width(6.dp)); Text("Take photo") }

/**
 * The explicit SemiBold weight is applied on top of the labelLarge style, overriding that style's
 * own weight.
 */
@JvmField internal val continuePhoneButton: @Composable RowScope.() -> Unit = { Text("\ud83d\udcf1  Continue with phone", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge) }
