package com.talvovia.app2.data

import android.os.Build

/**
 * Facts about the device the server takes into account, sent as the X-Device-Flags header:
 * a comma-separated list of "emulator" (an emulator build) and "test_keys" (a build signed with
 * test keys). Blank on an ordinary retail device.
 */
object QxDevice {
    val flags: String by lazy {
        val out = ArrayList<String>()
        val fingerprint = Build.FINGERPRINT ?: ""
        val hardware = Build.HARDWARE ?: ""
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") ||
            hardware == "goldfish" || hardware == "ranchu" || (Build.PRODUCT ?: "").contains("sdk")
        ) out.add("emulator")
        if ((Build.TAGS ?: "").contains("test-keys")) out.add("test_keys")
        out.joinToString(",")
    }
}
