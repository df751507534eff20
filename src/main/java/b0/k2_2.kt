package b0

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.LambdaDispatcher
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.QxBio
import kotlinx.coroutines.CoroutineScope
import app.ui2.errorMessage

// Kind 12 of b0.k2_2 (the fingerprint sign-in enrol: app.ui.ScenarioCase kind 7 launches it from the
// account screen's switch); the other kinds and the mutex constructor wait in src/pending/java/b0/k2_2.kt.
/**
 * Suspend bodies of several actions; [caseIndex] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class k2_2 private constructor(val caseIndex: Int) {
    var receiver: Any? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.receiver = receiver
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(second: Any?, third: Any?, fourth: MutableState<*>, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Index 15 matches no numbered branch, so this constructor always takes the mutex path.
     */

    /**
     * Every branch returns Unit except the mutex branch, which returns whatever its block returns.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            12 -> {
                val context = third as Context
                val busyState = second as MutableState<Boolean>
                val result = ApiClient.bioEnable(Build.MODEL ?: "android")
                val activity = receiver as androidx.activity.ComponentActivity
                val me = first as Me
                val scopeForCallback = fourth as CoroutineScope
                val bioState = fifth as MutableState<*>
                result.onSuccess { token ->
                    val bioToken = token.bio_token
                    // A null or blank token counts as failure. On the sealing path busy isn't
                    // cleared here; it is handed to the callback.
                    if (bioToken != null && !bioToken.isBlank()) {
                        QxBio.seal(activity, bioToken, me, LambdaDispatcher(scopeForCallback, busyState, bioState, context, 9) as (Boolean) -> Unit)
                    } else {
                        busyState.value = false
                        Toast.makeText(context, token.error ?: "Could not switch it on", Toast.LENGTH_SHORT).show()
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    Toast.makeText(context, errorMessage(e), Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            // The other kinds (Compose gesture / recomposer / mutex internals, and app actions whose
            // callers are not in the build) and the mutex constructor stay in src/pending/java/b0/k2_2.kt.
            else -> throw IllegalArgumentException("k2_2 kind $caseIndex")
        }
    }
}
