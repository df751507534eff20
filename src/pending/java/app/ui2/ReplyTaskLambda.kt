/*
 * Runs one of three suspended actions, chosen by kind, after casting receiver and argument to the
 * types that action needs; kind 0 submits the detail's id and the current text of a MutableState
 * through ApiClient.submitRrRef.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.RrDetail

class ReplyTaskLambda(val receiver: Any, val argument: Any, val kind: Int) {
suspend fun invoke(): Any? {
return when (kind) {
0 -> {
val detail = receiver as RrDetail
ApiClient.submitRrRef(detail.id, (argument as MutableState<String>).value)
}
1 -> {
val state = receiver as w0.q_2
androidx.compose.material3.internal.a_2.a(w0.m_2(state, 0), b0.q_2(argument as Function3<*, *, *>, state, null, 29))
Unit
}
else -> {
val e = receiver as y2.e_2
val p = argument as z2.b_2
e.c(p)
}
}
}
}
