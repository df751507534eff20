/*
 * Turns an integer switch id into one single-argument action: configuring a JsonBuilder,
 * formatting a value as a short text line, or adjusting navigation builder options. Every branch
 * casts its argument to the type it expects, so a caller that pairs an id with the wrong argument
 * type gets a ClassCastException. Ids outside 0..28 fall through to the branch that treats the
 * argument as a PopUpToBuilder. Branches 5 and 25 create further instances with ids 6 and 29 for
 * that nested builder, so those ids depend on one another.
 */
package com.talvovia.app2.data

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.ui.SwitchLambda
import androidx.navigation.a
import checks.CheckResult
import com.talvovia.app2.room.StageTile
import com.talvovia.app2.telemetry.MetricSummary
import com.talvovia.app2.telemetry.FpsPolicyLifecycleTests
import com.talvovia.app2.telemetry.NamePreservationSelfTest
import com.talvovia.app2.telemetry.TelemetryRecord
import kotlinx.serialization.json.JsonBuilder
import livekit.org.webrtc.RtpParameters

/** Stateless callback whose behaviour is picked by [switchId]. */
class ConfigAndFormatCallback(
    @JvmField val switchId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (switchId) {
            // Ids 0 and 1 pass the JsonBuilder to the shared configuration functions and return
            // whatever those functions return.
            0 -> QxConfig.configure(p1 as JsonBuilder)
            1 -> Session.configureJson(p1 as JsonBuilder)
            2 -> {
                val line = p1 as String
                // Only non-empty lines get the four-space indent, so "a" becomes "    a" while ""
                // stays "" and never becomes a whitespace-only line.
                if (line.isNotEmpty()) "    " + line else line
            }
            3 -> {
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}=${entry.value}"
            }
            4 -> {
                // String templates print null fields as "null", so an encoding with no bitrate cap
                // shows maxBps=null.
                val encoding = p1 as RtpParameters.Encoding
                "ssrc=${encoding.ssrc} active=${encoding.active} maxBps=${encoding.maxBitrateBps} " +
                    "maxFps=${encoding.maxFramerate} scaleDown=${encoding.scaleResolutionDownBy} rid=${encoding.rid}"
            }
            5 -> {
                val options = p1 as NavOptionsBuilder
                // The instance with id 6 is the branch that sets inclusive on the PopUpToBuilder
                // it receives.
                options.a(ConfigAndFormatCallback(6))
                options.launchSingleTop = true
                Unit
            }
            6 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            7 -> {
                val tile = p1 as StageTile
                // A tile with uid 42, a video and waiting set gives "42:vw"; the same tile with no
                // video and not waiting gives "42:-".
                tile.uid.toString() + ":" + (if (tile.video != null) "v" else "-") + (if (tile.waiting) "w" else "")
            }
            8 -> (p1 as MetricSummary).sequence
            // Negating reverses the order under an ascending sort, so impacts 3 and 7 become keys
            // -3 and -7 and the 7 sorts first.
            9 -> -(p1 as MetricSummary).impact
            10 -> FpsPolicyLifecycleTests.repeatingRequest()
            11 -> (p1 as TelemetryRecord).label
            12 -> (p1 as CheckResult).name
            13 -> {
                val result = p1 as CheckResult
                "${result.name}=${result.detail}"
            }
            14 -> {
                val result = p1 as CheckResult
                (if (result.passed) "ok " else "FAIL ") + result.name
            }
            15 -> {
                val name = p1 as String
                "$name -> \"${NamePreservationSelfTest.preservedName(name)}\""
            }
            16 -> {
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}@${entry.value}ms"
            }
            // Keeps only the name part of a matched secret and masks the rest.
            17 -> (p1 as MatchResult).value.substringBefore('=').substringBefore(':') + "=***"
            // Formatting a Byte with %x adds 256 to negative values, so -1 gives "ff" and 10 gives
            // "0a", always two digits.
            18 -> "%02x".format(p1 as Byte)
            19 -> {
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}=${entry.value}"
            }
            20 -> {
                // Ids 20 and 21 both store the argument through Session.setMe and return Unit.
                Session.setMe(p1 as Me)
                Unit
            }
            21 -> {
                Session.setMe(p1 as Me)
                Unit
            }
            22 -> Unit
            23 -> {
                (p1 as NavOptionsBuilder).a { }
                Unit
            }
            24 -> Unit
            25 -> {
                val options = p1 as NavOptionsBuilder
                // Id 29 matches no numbered branch, so it reaches the else branch, which clears
                // saveState on the PopUpToBuilder.
                options.a(ConfigAndFormatCallback(29))
                options.launchSingleTop = true
                options.restoreState = false
                Unit
            }
            26 -> {
                (p1 as NavOptionsBuilder).a(SwitchLambda(0))
                Unit
            }
            27 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            28 -> {
                val options = p1 as NavOptionsBuilder
                options.a(SwitchLambda(1))
                options.launchSingleTop = true
                options.restoreState = true
                Unit
            }
            else -> {
                (p1 as PopUpToBuilder).saveState = false
                Unit
            }
        }
}
