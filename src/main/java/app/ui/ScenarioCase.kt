package app.ui

import android.content.Context
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.auth.FingerprintOffJob
import b0.k2_2

import com.talvovia.app2.data.Me
import com.talvovia.app2.data.QxBio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 7 of ScenarioCase (the account screen's fingerprint sign-in switch) with the constructor it is
// built with; the other kinds and constructors wait in src/pending/java/app/ui/ScenarioCase.kt.
// Handlers shared by several screens; kind selects which one runs.
internal class ScenarioCase private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val context: Any?,
    private val holder: Any?,
    private val callback: Any?
) : Function1<Any?, Any?> {
    /**
     * Used for kinds 0, 3, 4, 6 and 7. All of them take a scope in second and Boolean states in
     * holder and callback.
     */
    constructor(first: Any?, second: CoroutineScope, context: Any?, holder: MutableState<Boolean>, callback: MutableState<Boolean>, kind: Int) :
        this(kind, first, second, context, holder, callback)

    /**
     * Always returns Unit. p1 is cast to whatever the current kind expects.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            7 -> {
                val context = first as Context
                val session = second as CoroutineScope
                val captureState = this.context as State<Me?>
                val noLimit = holder as MutableState<Boolean>
                val init = callback as MutableState<Boolean>
                val exponential = p1 as Boolean
                val value = captureState.value
                // Does nothing when there is no Me value or the context is not a ComponentActivity.
                if (value != null) {
                    val SUBTYPE_DB = context as? ComponentActivity
                    if (SUBTYPE_DB != null) {
                        // True enables through k2_2 kind 12 with init set. False turns the
                        // feature off locally at once, without waiting for FingerprintOffJob.
                        if (exponential) {
                            init.value = true
                            session.launch { k2_2(SUBTYPE_DB, value, init, context, session, noLimit, 12).invoke(this) }
                        } else {
                            QxBio.clear(context)
                            noLimit.value = false
                            session.launch(block = FingerprintOffJob(2, null, 4))
                            // Duration 0 is Toast.LENGTH_SHORT.
                            val onTextChanged = Toast.makeText(context, "Fingerprint sign-in off", 0)
                            onTextChanged.show()
                        }
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("ScenarioCase kind $kind")
        }
    }
}
