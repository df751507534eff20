/*
 * Picks one suspend body by kind and runs it on the values fixed at construction (captured, input)
 * plus the scope passed to run. Each branch casts those values to the exact types it needs, so a
 * kind paired with the wrong values fails with a ClassCastException at its first cast. Kind 13
 * builds a modified image request from the painter's settings, then runs it through a new instance
 * of kind 12 on the main dispatcher and wraps the outcome. Kinds 7, 12, 13 and 14 return whatever
 * their last call yields; every other kind returns Unit.
 */
package app.ui2

import android.graphics.drawable.Drawable
import app.api.ApiClient
import app.api.getPost
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.Visitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// The rest of app.ui2.ActionCoroutine2: its kinds 0-3 (app code: unblock, visitor follow, save post,
// comment like) are in the build (src/main/java/app/ui2/ActionCoroutine2.kt); kinds 4-18 and the else
// branch below are Compose/Coil internal suspend lambdas R8 merged into the class (library copies).
/**
 * Runs the suspend action selected by [kind] on the values it was created with
 * ([captured], [input]) and the scope it is run in.
 */
class ActionCoroutine2(
    private val kind: Int,
    private val captured: Any?,
    private val input: Any? = null,
) {
    /**
     * Only kinds 4, 5, 7, 9, 10, 13, 17 and 18 read scope; the rest ignore it, so any value, null
     * included, is accepted there.
     */
    suspend fun run(
        scope: Any?,
    ): Any? =
        when (kind) {
            4 -> {
                // The same scope must pass this cast and the e2.k0_2 cast on the next line,
                // otherwise the branch throws.
                val pointerScope = scope as e2.z_2
                (pointerScope as e2.k0_2).M0(
                    a0.h_2(captured as Function1<*, *>, null, 1),
                )
                Unit
            }

            5 -> {
                val pointerScope = scope as e2.z_2
                // coroutineScope suspends until the block and every child it launches finish, so
                // run does not return before then.
                coroutineScope(
                    e5.m_2(pointerScope, captured as m0.g1_2, null, 2),
                )
                Unit
            }

            6 -> {
                val sheet = input as q2.c_2
                val animation = sheet.e
                // The argument is the negation of the current b, so a b of 3.5 passes -3.5.
                animation.b(0.0f - animation.b)
                sheet.c.a.value = false
                (captured as Runnable).run()
                Unit
            }

            7 -> {
                val coroutineScope = scope as CoroutineScope
                val owner = captured as u0.p_2
                val flow = owner.s.a
                // collect suspends until the flow ends, so kind 7 returns only then; each
                // collected value goes to a collector built from the owner and the caller's scope.
                flow.collect(bc.d_2(8, owner, coroutineScope))
            }

            8 -> {
                val animatable = (input as e2.x_2).c as y.c_2
                animatable.c(0.0f, captured as y.i_2)
                Unit
            }

            9 -> {
                val pointerScope = scope as e2.z_2
                b0.m2.d(
                    pointerScope,
                    null,
                    null,
                    b0.e0_2(captured as kotlin.jvm.functions.Function0<*>, 3),
                )
                Unit
            }

            10 -> {
                val sheetState = captured as v0.v4_2
                val pointerScope = scope as e2.z_2
                b0.m2.d(
                    pointerScope,
                    null,
                    v0.s4_2(sheetState, null),
                    v0.p4_2(sheetState, 2),
                )
                Unit
            }

            11 -> {
                val sheetState = input as v0.v4_2
                val running = sheetState.n
                // Cleared at the end however the mutation finishes.
                running.value = true
                val mutex = sheetState.s
                val target = sheetState.r
                // The try starts after running is set to true, and the finally resets it, so an
                // exception or cancellation inside the mutation still leaves it false.
                try {
                coroutineScope(
                    MutateCoroutine(
                        androidx.compose.foundation.MutatePriority.UserInput,
                        mutex,
                        captured as b0.q_2,
                        target,
                        null,
                    ),
                )
                } finally {
                    running.value = false
                }
                Unit
            }

            // Kind 12 is also what kind 13 calls to execute its rebuilt request on its loader.
            12 ->
                v5.j.a(input as v5.j, captured as coil.request.ImageRequest, 1)

            13 -> {
                val painter = captured as coil.compose.AsyncImagePainter
                val request = scope as coil.request.ImageRequest
                val loader = painter.w.value as coil.ImageLoader
                val builder = g6.i_2.a(request)
                builder.d = l7.i_2(painter, 25)
                builder.n = null
                builder.o = null
                builder.p = null
                val defined = request.y
                // The painter's value is filled in only when the request left this setting
                // undefined; a request that defines it keeps its own.
                if (defined.a == null) {
                    builder.l = androidx.lifecycle.a1_2(painter, 22)
                    builder.n = null
                    builder.o = null
                    builder.p = null
                }
                if (defined.b == null) {
                    val contentScale: androidx.compose.ui.layout.ContentScale = painter.r
                    // FIT is chosen only when the painter's content scale equals i2.i_2.b or
                    // i2.i_2.d; any other content scale gives FILL.
                    builder.m =
                        if (contentScale != i2.i_2.b && contentScale != i2.i_2.d) {
                            coil.size.Scale.FILL
                        } else {
                            coil.size.Scale.FIT
                        }
                }
                // A request whose precision is not EXACT, including one left undefined, gets
                // INEXACT; an EXACT one is left as it is.
                if (defined.c != coil.size.Precision.EXACT) {
                    builder.e = coil.size.Precision.INEXACT
                }
                val updated = builder.a()
                val realLoader = loader as v5.j
                // The request itself runs on the main thread.
                val result =
                    withContext(Dispatchers.Main.immediate) {
                        // The rebuilt request becomes captured and the loader becomes input, and
                        // the scope argument goes unused by kind 12.
                        ActionCoroutine2(12, updated, realLoader).run(this)
                    } as coil.request.ImageResult
                when (result) {
                    is coil.request.SuccessResult ->
                        w5.h_2(painter.j(result.drawable), result)

                    is coil.request.ErrorResult -> {
                        // An error result can lack a drawable, in which case painter.j is skipped
                        // and null is passed on.
                        val drawable: Drawable? = result.drawable
                        w5.f_2(
                            if (drawable != null) painter.j(drawable) else null,
                            result,
                        )
                    }

                    else ->
                        throw NoWhenBranchMatchedException()
                }
            }

            14 ->
                (input as y2.e_2).e.b(captured as z2.b_2)

            // Kinds 15 and 16 call the same method on input and differ only in the type of
            // captured.
            15 -> {
                (input as d0.i_2).a(captured as d0.f_2)
                Unit
            }

            16 -> {
                (input as d0.i_2).a(captured as d0.g_2)
                Unit
            }

            17 -> {
                val pointerScope = scope as e2.z_2
                (captured as z.d_2).Q0(pointerScope)
                Unit
            }

            18 -> {
                val pointerScope = scope as e2.z_2
                f9.b_2.g(
                    pointerScope,
                    a0.h_2(captured as z.f_2, null, 3),
                )
                Unit
            }

            else -> {
                (input as bc.f_2).collect(
                    z0.e2_2(captured as z0.g1_2, 1),
                )
                // Every kind other than 4 through 18, negative numbers included, lands in this
                // branch, which returns only after collect returns.
                Unit
            }
        }
}
