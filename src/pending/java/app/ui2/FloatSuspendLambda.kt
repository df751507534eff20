package app.ui2

class FloatSuspendLambda(val d: Any, var c: Float, val kind: Int) {

    /**
     * This constructor always sets kind 1 with c = 0; the float is supplied later by invoke.
     */
    constructor(d: q2.c_2) : this(d, 0f, 1)

    /**
     * Each call runs on a new instance, so this object's c is never overwritten by an argument.
     */
    suspend operator fun invoke(arg: Any?): Any? {
        val lambda = when (kind) {
            0 -> FloatSuspendLambda(d as androidx.compose.animation.core.Animatable<Float, *>, c, 0)
            // The float for this kind comes from the argument, not from the constructor
            1 -> FloatSuspendLambda(d as q2.c_2).also { it.c = (arg as Number).toFloat() }
            2 -> FloatSuspendLambda(d as v0.f4_2, c, 2)
            else -> FloatSuspendLambda(d as w0.q_2, c, 3)
        }
        return lambda.invokeSuspend()
    }

    suspend fun invokeSuspend(): Any? {
        return when (kind) {
            // Kinds 0, 2 and 3 return Unit, whatever the call they make returns.
            0 -> { (d as androidx.compose.animation.core.Animatable<Float, *>).snapTo(c); Unit }
            1 -> {
                val target = d as q2.c_2
                // Looks up the action in the node's configuration, passes it the offset (0, c) and returns the y of its result
                val action = checkNotNull(target.a.d.a.get(androidx.compose.ui.semantics.SemanticsActions.ScrollByOffset) as (suspend (androidx.compose.ui.geometry.Offset) -> Any?)?)
                target.a.d.b(r2.o.p)
                (action(androidx.compose.ui.geometry.Offset(0.0f, c)) as androidx.compose.ui.geometry.Offset).y
            }
            2 -> { (d as v0.f4_2).a.i(c); Unit }
            else -> { (d as w0.q_2).i(c); Unit }
        }
    }
}
