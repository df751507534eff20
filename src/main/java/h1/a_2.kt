// R8 name of androidx.compose.runtime.internal.ComposableLambdaImpl, built through
// ComposableLambdaKt.composableLambdaInstance(key, tracked, block); callers pass (key, block,
// tracked). Invoking it runs the real composable lambda (restart group, recompose scope).
package h1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
