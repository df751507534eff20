/*
 * Draws one of five composable bodies (a wardrobe item row, a purchase confirm button, mute
 * options for a message thread, a card-market header, or an email change form) and picks the body
 * when the instance is invoked. Each constructor fixes kind and stores its arguments in the same
 * untyped fields, so what data, payload, host and context hold depends on which constructor built
 * the instance. Each body casts those fields back to the types its constructor stored. Bodies read
 * and write the shared mode, input and secondaryInput states, and pass them to action objects that
 * are remembered as click handlers.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.FrameGeo
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.WardrobeItem
import com.talvovia.app2.data.ZooResponse
import kotlinx.coroutines.CoroutineScope
import coil.compose.AsyncImage

/**
 * Composable content used on several screens. The kind selects the body.
 */
class ShopScreenLambda {
    /**
     * Set only by the constructors, to a value from 0 to 4. The constructors appear in the order
     * 0, 1, 3, 2, 4, so kind does not follow their position in the class.
     */
    val kind: Int
    /**
     * Holds Me? for kind 0, the dismiss callback for kind 1, a DmThread for kind 2, a ZooResponse
     * for kind 3 and the error-message state for kind 4. Each body's cast must match this.
     */
    val data: Any?
    val payload: Any?
    val host: Any?
    val context: Any?
    val mode: MutableState<*>
    /**
     * For kind 4 these hold the email and code text. For kind 0, tapping Buy writes the chosen
     * item into secondaryInput.
     */
    val input: MutableState<*>
    val secondaryInput: MutableState<*>

    /**
     * Kind 0: the wardrobe row. me may be null, and the row then passes a null avatar and an empty
     * name.
     */
    constructor(me: Me?, item: WardrobeItem, mode: MutableState<*>, scope: CoroutineScope, context: Context, input: MutableState<*>, secondaryInput: MutableState<*>) {
        this.kind = 0
        this.data = me
        this.payload = item
        this.mode = mode
        this.host = scope
        this.context = context
        this.input = input
        this.secondaryInput = secondaryInput
    }

    /**
     * Kind 1: the dismiss callback is kept in data and handed to BuyItemAction on click.
     */
    constructor(context: Context, item: WardrobeItem, scope: CoroutineScope, onDismiss: () -> Unit, mode: MutableState<*>, input: MutableState<*>, secondaryInput: MutableState<*>) {
        this.kind = 1
        this.context = context
        this.payload = item
        this.host = scope
        this.data = onDismiss
        this.mode = mode
        this.input = input
        this.secondaryInput = secondaryInput
    }

    /**
     * Kind 3: payload here is a state holder passed on to ActivateCardAction, not an item.
     */
    constructor(response: ZooResponse, scope: CoroutineScope, context: Context, mode: MutableState<*>, input: MutableState<*>, secondaryInput: MutableState<*>, payload: MutableState<*>) {
        this.kind = 3
        this.data = response
        this.host = scope
        this.context = context
        this.mode = mode
        this.input = input
        this.secondaryInput = secondaryInput
        this.payload = payload
    }

    /**
     * Kind 2: payload is forwarded as a MutableState to ActionRunner for each mute option.
     */
    constructor(scope: CoroutineScope, context: Context, thread: DmThread, mode: MutableState<*>, input: MutableState<*>, secondaryInput: MutableState<*>, payload: MutableState<*>) {
        this.kind = 2
        this.host = scope
        this.context = context
        this.data = thread
        this.mode = mode
        this.input = input
        this.secondaryInput = secondaryInput
        this.payload = payload
    }

    /**
     * Kind 4: every field is a state. payload is the countdown, host is read as the needs-password
     * flag and context as the password text, so context is not an Android Context here.
     */
    constructor(mode: MutableState<*>, input: MutableState<*>, secondaryInput: MutableState<*>, data: MutableState<*>, payload: MutableIntState, host: MutableState<*>, context: MutableState<*>) {
        this.kind = 4
        this.mode = mode
        this.input = input
        this.secondaryInput = secondaryInput
        this.data = data
        this.payload = payload
        this.host = host
        this.context = context
    }

    @Composable
    operator fun invoke() {
        // Any kind other than 0 to 3 falls through to the email form. Only the fifth constructor
        // sets such a value (4).
        when (kind) {
            0 -> WardrobeItemRow()
            1 -> ConfirmBuyButton()
            2 -> MuteOptions()
            3 -> ZooHeader()
            else -> EmailChangeForm()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun WardrobeItemRow() {
        // The cast keeps nullability, so a null me is allowed through to the avatar call.
        val me = data as Me?
        val item = payload as WardrobeItem
        val scope = host as CoroutineScope
        val context = this.context as Context
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, content = {
            Box(Modifier.size(84.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFF1B1224)), contentAlignment = Alignment.Center, content = {
                if (mode.value == "frames") {
                    // In "frames" mode the tile shows the user's 44dp avatar with the frame image
                    // layered on top. In any other mode the item's own asset fills the tile.
                    WalletScreens.showAvatar(me?.avatar, me?.name ?: "", 44.dp)
                    val asset = item.asset
                    if (asset != null) {
                        // When geometry is missing, the frame is laid out with a
                        // default-constructed FrameGeo.
                        val geometry = item.geometry ?: FrameGeo()
                        // Frame sized and shifted by its geometry relative to the 44dp avatar
                        val frameSize = 44.dp / geometry.d.toFloat()
                        // The frame is offset from the centred position by its size times (0.5 −
                        // centre). For example, d = 0.5, cx = 0.5 and cy = 0.4 give an 88dp frame
                        // moved 0dp across and 8.8dp down.
                        Box(Modifier.size(frameSize).offset(frameSize * (0.5f - geometry.cx.toFloat()), frameSize * (0.5f - geometry.cy.toFloat())), content = {
                            AsyncImage(WalletScreens.resolveUrl(asset) ?: asset, null, Modifier.fillMaxSize())
                        })
                    }
                } else {
                    val asset = item.asset
                    // When resolveUrl returns null, the raw asset string is loaded as given.
                    if (asset != null) AsyncImage(WalletScreens.resolveUrl(asset) ?: asset, null, Modifier.fillMaxSize())
                }
            })
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), content = {
                Text(item.name, style = MaterialTheme.typography.titleSmall)
                Text(item.tagline, color = AppColors.TextMuted, maxLines = 2, style = MaterialTheme.typography.labelSmall)
                Text((when {
                    // Order matters: an owned VIP item reads "VIP privilege" even if it has an
                    // expiry. An item that is not owned and has price_qp 0 with min_vip 3 reads
                    // "VIP 3 only".
                    item.owned && item.via == "vip" -> "VIP privilege"
                    // Only the first ten characters of expires_at are shown. A null expiry leaves
                    // just "Owned".
                    item.owned -> "Owned" + (item.expires_at?.let { " · until " + it.take(10) } ?: "")
                    // This case needs a positive price, so free items that are not owned fall to
                    // the VIP label.
                    item.price_qp > 0 -> "${formatQp(item.price_qp)} QP · ${item.valid_days} days"
                    else -> "VIP ${item.min_vip} only"
                }), modifier = Modifier.padding(top = 4.dp), color = AppColors.Blue, style = MaterialTheme.typography.labelMedium)
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), content = {
                    if (item.owned) Button(onClick = remember(scope, item, context) {
                        // The handler is rebuilt only when scope, item or context change.
                        // item.wear == 1 chooses the Unequip label and amber colour, and any other
                        // value chooses Equip and green.
                        WearItemAction(scope, item, mode, input, context)
                    }, shape = RoundedCornerShape(10.dp), colors = ButtonDefaults.buttonColors(containerColor = if (item.wear == 1) AppColors.Amber else AppColors.Green, contentColor = AppColors.OnAccent), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp), content = {
                        Text(if (item.wear == 1) "Unequip" else "Equip")
                    })
                    else if (item.price_qp > 0) Button(onClick = {
                        (secondaryInput as MutableState<WardrobeItem?>).value = item
                    }, shape = RoundedCornerShape(10.dp), colors = ButtonDefaults.buttonColors(containerColor = AppColors.Blue), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp), content = {
                        Text("Buy")
                    })
                })
            })
        })
    }

    /**
     * Kind 1 body: a single Confirm button whose click runs BuyItemAction with the shared states
     * and the dismiss callback.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ConfirmBuyButton() {
        val item = payload as WardrobeItem
        val scope = host as CoroutineScope
        val context = this.context as Context
        // An unchecked cast: data must be the no-argument callback that the kind 1 constructor
        // stored.
        val onDismiss = data as () -> Unit
        // onDismiss is a key, so a new callback instance produces a new remembered action.
        Button(onClick = remember(item, scope, context, onDismiss) {
            BuyItemAction(context, item, scope, onDismiss, mode, input, secondaryInput)
        }, colors = ButtonDefaults.buttonColors(containerColor = AppColors.Blue), content = {
            Text("Confirm")
        })
    }

    /**
     * Kind 2 body: a list of tappable rows, one per mute duration.
     */
    @Composable
    private fun MuteOptions() {
        val scope = host as CoroutineScope
        val context = this.context as Context
        val thread = data as DmThread
        // Hours per option: 168 is 7 * 24 for the week, and 0 is paired with the "Always" label.
        // Each value is passed unchanged to ActionRunner (kind 0, mute).
        val options = listOf(8 to "For 8 hours", 168 to "For 1 week", 0 to "Always")
        // Each row remembers its own handler, keyed on the option's hours as well as the thread,
        // so each of the three rows keeps a separate action.
        Column(content = {
            for ((hours: Int, label: String) in options) Text(label, modifier = (Modifier.fillMaxWidth().clickable(onClick = remember(scope, context, thread, hours) {
                // The action object is cast to a no-argument function so that it can serve as the
                // click handler.
                ActionRunner(thread, hours, mode, scope, context, input, secondaryInput, payload as MutableState<*>) as () -> Unit
            }).padding(vertical = 12.dp)), fontSize = 15.sp)
        })
    }

    /**
     * Kind 3 body: a gradient header with the market rules. It then shows the user's card if one
     * exists, a prompt to add a photo if the user has no avatar, and otherwise an Unlock button.
     */
    @Composable
    private fun ZooHeader() {
        val response = data as ZooResponse
        val scope = host as CoroutineScope
        val context = this.context as Context
        // Two gradient stops, built fresh on each composition.
        val hoisted = listOf(Color(0xFF7C2D12), Color(0xFFF59E0B))
        Column(Modifier.background(Brush.linearGradient(hoisted)).padding(18.dp), content = {
            Row(verticalAlignment = Alignment.CenterVertically, content = {
                Icon(s0.g_2.u(), contentDescription = null, tint = Color.White)
                Spacer(Modifier.width(8.dp))
                Text("FrndZoo", color = Color.White, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            })
            Text("Every profile is a card. Buy a friend's card, its value grows ${response.rules.growth_pct}% on every trade, and the card's owner earns ${response.rules.royalty_pct}% of each sale forever.", modifier = Modifier.padding(top = 4.dp), color = Color.White.copy(alpha = 0.9f), style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(10.dp))
            response.my_card?.let { data ->
                Row(Modifier.clip(RoundedCornerShape(12.dp)).background(Color.White.copy(alpha = 0.15f)).padding(10.dp), verticalAlignment = Alignment.CenterVertically, content = {
                    WalletScreens.showAvatar(data.subject.avatar, data.subject.name, 40.dp, AppColors.AvatarRing)
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f), content = {
                        Text("Your card · ${formatQp(data.value)} QP", color = Color.White, style = MaterialTheme.typography.titleSmall)
                        Text(data.owner?.let { "Owned by ${it.name} · ${data.trades} trades" } ?: "Not owned yet · ${data.trades} trades", color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.labelSmall)
                    })
                    if (response.royalties > 0) Pill("+${formatQp(response.royalties)} earned", Color.White, AppColors.OnAccent)
                })
            } ?: if (!response.has_avatar) Text("Add a profile photo to activate your card", color = Color.White, style = MaterialTheme.typography.labelMedium) else Button(onClick = remember(scope, context) {
                // The elvis branch runs only when my_card is null, because the let block returns
                // Unit rather than null. The button is disabled while mode holds true, so mode
                // must hold a Boolean for this kind.
                ActivateCardAction(scope, mode, context, input, secondaryInput, payload as MutableState<*>)
            }, enabled = !(mode.value as Boolean), colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = AppColors.OnAccent), content = {
                Text("Unlock")
            })
        })
    }

    /**
     * Kind 4 body: a two-step form. While mode is "email" it asks for the new address. Any other
     * mode value shows the code entry, plus a password field when host reports that one is needed.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun EmailChangeForm() {
        // The unchecked casts rely on the kind 4 constructor having received states of exactly
        // these value types. Otherwise the failure shows up when a value is read or written.
        val error = data as MutableState<String?>
        val countdown = payload as MutableIntState
        val needsPassword = host as State<Boolean>
        val email = input as MutableState<String>
        val code = secondaryInput as MutableState<String>
        val password = context as MutableState<String>
        Column(content = {
            if (mode.value == "email") {
                Text("We send a 6-digit code to the new address first.", color = AppColors.TextMuted, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(8.dp))
                TextField(value = email.value, onValueChange = {
                    email.value = it
                }, modifier = (Modifier.fillMaxWidth()), label = {
                    Text("New email")
                }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), singleLine = true, shape = MaterialTheme.shapes.small)
            } else {
                // The second step echoes the address entered in the first step, read from the same
                // email state.
                Text("The code we sent to ${email.value}", color = AppColors.TextMuted, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(8.dp))
                // The arguments are the current code, the edit handler, the remaining countdown
                // seconds, whether an error is showing, and an empty callback.
                ResetCodeField(code.value, {
                    // Editing the code clears the error. The error flag given to ResetCodeField and the
                    // message below then drop on the next keystroke.
                    code.value = it
                    error.value = null
                }, countdown.intValue, error.value != null, {})
                // needsPassword is read as State, so it can be changed elsewhere and this form
                // only reacts to it.
                if (needsPassword.value) {
                    Spacer(Modifier.height(8.dp))
                    PasswordField(password.value, {
                        password.value = it
                    }, "Your Zentora password")
                }
            }
            val message = error.value
            if (message != null) Text(message, modifier = (Modifier.padding(top = 6.dp)), color = AppColors.Error, style = MaterialTheme.typography.bodySmall)
        })
    }
}
