package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces of SignUpScreen (the two sign-up steps: the form, then the 6-digit code mailed to the
// address). Sending runs performVerification (auth.php?a=code_send, purpose "signup"); the code
// then creates the account through AuthFlow's startVerification (code_verify -> register).

/** The labels of the sign-up form's fields and links. */
object SignUpComposables {
    @JvmField val nameLabel: @Composable () -> Unit = { Text("Username") }
    @JvmField val emailLabel: @Composable () -> Unit = { Text("E-mail") }
    @JvmField val displayNameLabel: @Composable () -> Unit = { Text("Invite code (optional)") }
    @JvmField val continueLabel: @Composable RowScope.() -> Unit = { Text("Sign in instead") }
    @JvmField val mailAppLabel: @Composable RowScope.() -> Unit = { Text("Open mail app") }
}

/** The top "Back" link: leaves from the form, returns to the form from the code step (navigateBack). */
class BackHandler(
    private val onBack: () -> Unit,
    private val step: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = navigateBack(onBack, step, errorMessage)
}

/** The text of the "Back" link: the code step goes back to the form to change the address. */
fun BackLabel(size: Int, step: MutableState<String>): @Composable RowScope.() -> Unit = {
    Text(if (step.value == "form") "Back" else "Change e-mail")
}

/**
 * "Send code" ([kind] 1) and "Resend" (0): mails the code to [email] for [name]; once it is sent
 * the screen shows the code step ("verify"). Ignored while a request runs.
 */
class SendCodeHandler(
    private val controller: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val sending: MutableState<Boolean>,
    private val email: MutableState<String>,
    private val name: MutableState<String>,
    private val step: MutableState<String>,
    private val cooldown: MutableIntState,
    private val code: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (loading.value) return
        loading.value = true
        errorMessage.value = null
        controller.launch {
            performVerification(loading, code, loading, name, cooldown, email, errorMessage, sending)
            if (errorMessage.value == null) step.value = "verify"
        }
    }
}

/** Typing in the code field: digits only, at most 6; a new digit clears the last error. */
class CodeChangeHandler(
    private val length: Int,
    private val code: MutableState<String>,
    private val errorMessage: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        code.value = value.filter { it.isDigit() }.take(6)
        errorMessage.value = null
    }
}

/**
 * "Create account": the code buys a proof and the proof registers [name] / [email] / [password]
 * with the invite code ([displayName]) and birthday ([confirmPassword]); the new user is signed in
 * and [onResend] runs. A wrong code counts an attempt ([cooldownSeconds], the field shakes).
 */
class CreateAccountHandler(
    private val controller: CoroutineScope,
    private val onResend: () -> Unit,
    private val cooldownSeconds: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val email: MutableState<String>,
    private val code: MutableState<String>,
    private val name: MutableState<String>,
    private val password: MutableState<String>,
    private val displayName: MutableState<String>,
    private val confirmPassword: MutableState<String>,
    private val step: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (loading.value) return
        loading.value = true
        errorMessage.value = null
        controller.launch {
            startVerification(email, code, loading, errorMessage, cooldownSeconds, name, password, displayName, confirmPassword, onResend, step)
        }
    }
}

/** The code field's Done: creates the account once all 6 digits are in (as [CreateAccountHandler]). */
class CodeCompleteHandler(
    private val controller: CoroutineScope,
    private val onResend: () -> Unit,
    private val cooldownSeconds: MutableIntState,
    private val code: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val email: MutableState<String>,
    private val name: MutableState<String>,
    private val password: MutableState<String>,
    private val displayName: MutableState<String>,
    private val confirmPassword: MutableState<String>,
    private val step: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (code.value.length != 6) return
        CreateAccountHandler(controller, onResend, cooldownSeconds, loading, errorMessage, email, code, name, password, displayName, confirmPassword, step).invoke()
    }
}

/** "Open mail app": the device's e-mail app, to read the code. */
class OpenMailApp(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No mail app on this device", Toast.LENGTH_SHORT).show()
        }
    }
}
