package messages

import com.talvovia.app2.telemetry.CodecReport

/**
 * Incident text of IncidentLog built when the rule fires: kind 1 is the face tracker's refresh
 * age ([value] = ms since the last refresh), kind 2 the thermal status ([value] = the device
 * metrics holder, whose `resolution` slot carries the status label).
 */
class DetailMessage(@JvmField val value: Any?, @JvmField val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "the face tracker has not refreshed for $value ms"
        else -> "thermal status ${(value as CodecReport).resolution}"
    }
}
