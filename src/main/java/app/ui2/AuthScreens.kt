package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.talvovia.app2.AuthGate
import com.talvovia.app2.data.Session

/** The sign-in screens Java restart lambdas (ComposeBlockLambda) call with the caller's Composer. */
object AuthScreens {
    /**
     * The sign-in / join form (the app's AuthGate form) as a screen of its own, e.g. to add or switch
     * an account: [onDone] runs once the session holds a user other than the one signed in when the
     * screen opened.
     */
    @JvmStatic
    fun LoginScreen(onDone: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { LoginScreenContent(onDone) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun LoginScreenContent(onDone: () -> Unit) {
    val me by Session.me.collectAsState()
    val startId = remember { Session.me.value?.id }
    val id = me?.id
    LaunchedEffect(id) { if (id != null && id != startId) onDone() }
    AuthGate()
}
