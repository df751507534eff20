/*
 * Implements a two-argument callback whose body is chosen by the kind fixed at construction, with
 * scope and context holding the values it captured. Kind 0 applies a drag delta to two int states,
 * and kind 2 routes a deep-link reference to a navigation destination and returns whether it
 * matched. The other kinds call a composable with arg0 as the Composer. Each branch casts its
 * fields and arguments to the types its constructor or caller must supply, so a mismatch throws
 * ClassCastException.
 */
package com.talvovia.app2.telemetry

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavController
import com.talvovia.app2.data.ServedAd
import app.ui.BannerComposables
import kotlin.math.roundToInt
import ui.LabeledValueRow
import ui.SelectableList
import ui.TransparentClickArea
import ui.servedAdOverlay

/** One callback body per [kind]: drag offsets (0), deep-link routing (2) and composable calls (the rest). */
internal class ActionHandler private constructor(
    private val kind: Int,
    private val scope: Any?,
    private val context: Any?,
) : Function2<Any?, Any?, Any?>
{
    /**
     * General entry point used for the composable kinds: kind picks the branch of invoke, and
     * scope and context become its two captured values.
     */
    constructor(scope: Any?, tag: Int, kind: Int, context: Any?) : this(kind, scope, context)

    /**
     * Fixes kind 2, so invoke acts as the deep-link router over this NavController and Context.
     */
    constructor(contentScope: androidx.compose.animation.AnimatedContentScope, navController: NavController, context: Context) : this(2, navController, context)

    /**
     * Fixes kind 0, storing the horizontal state in scope and the vertical one in context.
     */
    constructor(offsetX: MutableIntState, offsetY: MutableIntState) : this(0, offsetX, offsetY)

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Only arg1, the drag delta, is read, and each axis is rounded separately: a delta
                // of (3.6, -1.4) adds 4 to offsetX and -1 to offsetY.
                val dragAmount = arg1 as Offset
                val offsetX = this.scope as MutableIntState
                offsetX.intValue = offsetX.intValue + dragAmount.x.roundToInt()
                val offsetY = this.context as MutableIntState
                offsetY.intValue = offsetY.intValue + dragAmount.y.roundToInt()
                return Unit
            }

            1 -> {
                BannerComposables.Banner(
                    this.scope as NavController,
                    this.context as Function0<Unit>,
                    arg0 as Composer,
                    z0.d_2.c0(49),
                )
                return Unit
            }

            2 -> {
                val navController = this.scope as NavController
                val context = this.context as Context
                // arg0 is the reference type and arg1 the id; the result is true when ref matched
                // a route and false otherwise.
                val ref = arg0 as String
                val id = arg1 as Int
                return when (ref) {
                    "agency", "application" -> {
                        navController.navigate("host")
                        true
                    }

                    "wallet", "payout_kyc", "cashout" -> {
                        navController.navigate("wallet")
                        true
                    }

                    "dm" -> {
                        navController.navigate("messages")
                        true
                    }

                    "room", "chatroom" -> {
                        // The id is appended only for the room and post routes, so ("room", 42)
                        // navigates to room/42.
                        navController.navigate("room/" + id)
                        true
                    }

                    "post" -> {
                        navController.navigate("post/" + id)
                        true
                    }

                    "update" -> {
                        // The download address keeps the base URL up to /api/ and appends
                        // /download.php; if startActivity throws, the error is caught, nothing is
                        // rethrown and the case still returns true.
                        try {
                            context.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                        "https://app-server.example/api/mobile/v1/".substringBefore(
                                            "/api/",
                                        ) + "/download.php",
                                    ),
                                ),
                            )
                        } catch (expr: Throwable) {
                            Result.failure<Unit>(expr)
                        }
                        true
                    }

                    else -> false
                }
            }

            3 -> {
                servedAdOverlay(
                    this.scope as ServedAd,
                    this.context as Function0<Unit>,
                    arg0 as Composer,
                    z0.d_2.c0(385),
                )
                return Unit
            }

            4 -> {
                val onClick = this.context as Function1<Any?, Any?>
                SelectableList(
                    this.scope as List<Any?>,
                    onClick,
                    arg0 as Composer,
                    z0.d_2.c0(1),
                )
                return Unit
            }

            5 -> {
                TransparentClickArea(
                    this.scope as Modifier,
                    this.context as Function0<Unit>,
                    arg0 as Composer,
                    z0.d_2.c0(49),
                )
                return Unit
            }

            else -> {
                // Reached for any kind outside 0 to 5; both captured values must be Strings.
                LabeledValueRow(this.scope as String, this.context as String, arg0 as Composer, z0.d_2.c0(7))
                return Unit
            }
        }
    }
}
