/*
 * Compose building blocks for a stage-mode screen: a stage-mode toggle card, a served ad card
 * gated by a countdown, a PIN verify form, a host release icon, two post action lists and a
 * stepwise PIN entry. Each composable gets its mutable state holders from the caller and only
 * reads them for display. Its click or input callback is a handler object built inside remember
 * and given those same holders, so the handler's writes are what make these views recompose. The
 * callbacks survive recomposition and are rebuilt only when their listed keys change.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.talvovia.app2.data.AgencyHost
import com.talvovia.app2.data.PinStepHandler
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ServedAd
import com.talvovia.app2.data.StageState
import com.talvovia.app2.room.v2.StateSetter
import kotlinx.coroutines.CoroutineScope
import security.PinChecker

/**
 * Shows a title and description beside a switch whose checked state is stage.on == 1, so any other
 * value of on, such as 0 or 2, shows the switch off.
 */
@Composable
fun StageModeCard(
    stage: StageState,
    scope: CoroutineScope,
    context: Context,
    toggling: MutableState<Boolean>,
    toggleError: MutableState<String?>,
    showNotice: MutableState<Boolean>,
) {
    // The background is a diagonal gradient from a fixed start color to the shared GradientEnd,
    // drawn before the padding so it fills the padded area too.
    Column(
        modifier = Modifier
            .background(Brush.linearGradient(listOf(Color(0xFF2A1035), GradientEnd)))
            .padding(16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1F) the text column takes whatever width the spacer and switch leave, so
            // a long description wraps instead of pushing the switch off the row.
            Column(
                modifier = Modifier.weight(1F),
            ) {
                Text(
                    text = "Stage Mode",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = "Two faces, one account: go live as your stage identity while your real profile stays private.",
                    color = Color.White.copy(alpha = 0.8F),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(
                modifier = Modifier.width(10.dp),
            )
            // Keyed only on scope and context, so the holders toggling, toggleError and showNotice
            // captured at that point stay in use even if the caller later passes different holder
            // objects.
            val onToggle: (Boolean) -> Unit = remember(scope, context) {
                StageToggleHandler(scope, toggling, toggleError, showNotice, context)
            }
            StageSwitch(stage.on == 1, onToggle)
        }
    }
}

/**
 * The countdown holder drives the close corner and the action button together. Example: at 3 the
 * corner shows "3" and the button reads "Wait 3 s", dimmed and not clickable. At 0 the close icon
 * appears and the button shows the call to action, clickable while opening is false. A negative
 * count shows the call to action but leaves the button disabled, since clicks need exactly 0.
 */
@Composable
fun ServedAdCard(
    ad: ServedAd,
    onClose: () -> Unit,
    countdown: MutableIntState,
    scope: CoroutineScope,
    context: Context,
    opening: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(CardBackground),
    ) {
        // The image area is taller than wide: aspectRatio 0.9 gives height = width / 0.9, so a 360
        // dp wide card gets a 400 dp tall image box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.9F)
                .background(ImageBackground),
        ) {
            // Without an image URL a centered placeholder icon fills the box instead of the
            // network image.
            if (ad.image != null) {
                AsyncImage(
                    model = ad.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Image,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(64.dp),
                    tint = Accent,
                )
            }
            // The ad label sits as a small translucent chip over the top-left corner of the image.
            Text(
                text = ad.label,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(10.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black.copy(alpha = 0.5F))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 10.sp,
            )
            if (countdown.intValue > 0) {
                Text(
                    text = countdown.intValue.toString(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5F))
                        .wrapContentSize(),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                )
            } else {
                // Because clickable comes after padding(5.dp), only the inner 18 dp of the 28 dp
                // circle reacts to taps.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5F))
                        .padding(5.dp)
                        .clickable(onClick = onClose),
                    tint = Color.White,
                )
            }
        }
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Text(
                text = ad.title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = ad.body,
                modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                color = Color.White.copy(alpha = 0.8F),
                fontSize = 13.sp,
            )
            // The literal 0 and null keys never change, so the handler is rebuilt only when scope,
            // ad, context or onClose change. The opening holder is not a key.
            val onOpen: () -> Unit = remember(0, scope, ad, null, context, onClose) {
                AdClickHandler(scope, ad, onClose, context, opening)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (countdown.intValue > 0) Color.White.copy(alpha = 0.15F) else Accent)
                    // The button only reacts once the countdown ran out and no open is in progress.
                    .clickable(enabled = countdown.intValue == 0 && !opening.value, onClick = onOpen),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = if (countdown.intValue > 0) {
                        "Wait " + countdown.intValue + " s"
                    } else {
                        // A blank or whitespace-only cta_text falls back to "Learn more".
                        ad.cta_text.ifBlank { "Learn more" }
                    },
                    color = if (countdown.intValue <= 0) OnAccent else Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Verify is enabled only while no check runs and the code has at least 6 characters. For example,
 * "12345" keeps it disabled and "123456" enables it. A non-null error is shown under the field.
 */
@Composable
fun PinVerifyForm(
    checker: PinChecker,
    onVerified: () -> Unit,
    code: MutableState<String>,
    error: MutableState<String?>,
    checking: MutableState<Boolean>,
    altMode: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(20.dp),
    ) {
        OutlinedTextField(
            value = code.value,
            onValueChange = remember { StateSetter(19, code) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(fontSize = 22.sp, letterSpacing = 6.sp),
            label = StageComposables.codeLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = MaterialTheme.shapes.small,
        )
        val message = error.value
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.padding(top = 8.dp),
                color = ErrorRed,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        // Rebuilt when checker or onVerified change. The handler gets every holder of the form, so
        // it can flip checking, set error and read code and altMode.
        val onVerify: () -> Unit = remember(checker, onVerified) {
            PinVerifyHandler(checker, altMode, checking, error, code, onVerified, 0)
        }
        PrimaryButton(
            text = if (checking.value) "Checking\u2026" else "Verify",
            onClick = onVerify,
            modifier = Modifier.fillMaxWidth(),
            enabled = !checking.value && code.value.length >= 6,
        )
        // Built once, with the altMode and error holders it captured.
        TextButton(
            onClick = remember { ToggleModeHandler(10, altMode, error) },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            content = StageComposables.altActionContent,
        )
    }
}

/**
 * A small tappable release icon for one host. The handler gets the releasing, releaseError,
 * released and refresh holders for the caller to show progress and results.
 */
@Composable
fun HostReleaseIcon(
    host: AgencyHost,
    scope: CoroutineScope,
    releasing: MutableState<Boolean>,
    releaseError: MutableState<String?>,
    released: MutableState<Boolean>,
    refresh: MutableState<Boolean>,
) {
    // Rebuilt when host or scope change, so a recycled icon for another host never keeps the
    // previous host's handler.
    val onRelease: () -> Unit = remember(host, scope) {
        HostReleaseHandler(host, scope, releasing, releaseError, released, refresh, 1)
    }
    Icon(
        imageVector = Icons.Filled.RemoveCircle,
        contentDescription = "Release",
        modifier = Modifier
            .padding(start = 8.dp)
            .size(18.dp)
            .clickable(onClick = onRelease),
        tint = ErrorRed,
    )
}

/**
 * One text row per option pair: the first value is handed to the handler as the option key, the
 * second is the label shown. An empty list shows an empty column.
 */
@Composable
fun PostOptionsList(
    options: List<Pair<String, String>>,
    scope: CoroutineScope,
    post: Post,
    context: Context,
    onDismiss: () -> Unit,
    busy: MutableState<Boolean>,
) {
    Column {
        for ((key, label) in options) {
            // remember calls inside the loop are matched by position, so having key among the keys
            // makes a row whose option changed get a fresh handler instead of the previous one.
            val onPick: () -> Unit = remember(scope, post, key, context, onDismiss) {
                PostOptionHandler(scope, post, key, onDismiss, context, busy)
            }
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onPick)
                    .padding(vertical = 10.dp),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Works like PostOptionsList but iterates the shared postMenuOptions list, and its handler also
 * gets onChanged and the busy holder.
 */
@Composable
fun PostMenuList(
    scope: CoroutineScope,
    post: Post,
    context: Context,
    onChanged: () -> Unit,
    onDismiss: () -> Unit,
    busy: MutableState<Boolean>,
) {
    Column {
        for ((key, label) in postMenuOptions) {
            val onPick: () -> Unit = remember(scope, post, key, context, onChanged, onDismiss) {
                PostMenuHandler(scope, busy, post, key, context, onChanged, onDismiss)
            }
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onPick)
                    .padding(vertical = 10.dp),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Step 0 asks for the current PIN, step 1 for a new one, and any other value, including 2 or a
 * negative step, shows the confirm hint.
 */
@Composable
fun PinStepContent(
    pin: String,
    step: MutableState<Int>,
    currentPin: MutableState<String>,
    newPin: MutableState<String>,
    confirmPin: MutableState<String>,
    error: State<String?>,
) {
    Column {
        val hint = when (step.value) {
            0 -> "Enter your current 6 digits."
            1 -> "Choose 6 digits. You will enter them every time you send QP to a buyer."
            else -> "Enter the same 6 digits again."
        }
        Text(
            text = hint,
            color = HintText,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(
            modifier = Modifier.height(14.dp),
        )
        // A new step starts a fresh input.
        key(step.value) {
            // Remembered without keys, but inside the key block, so a new handler is built each
            // time step changes.
            val onComplete: (String) -> Unit = remember {
                PinStepHandler(step, currentPin, newPin, confirmPin, 8)
            }
            // The pin shown to the input is the pin parameter, not one of the currentPin, newPin
            // or confirmPin holders that the handler receives.
            PinCodeInput(pin, onComplete)
        }
        // error is a read-only State here, so this view only displays it and never clears it.
        val message = error.value
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.padding(top = 10.dp),
                color = ErrorRed,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
