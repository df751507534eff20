package com.talvovia.app2.telemetry

/** Which way a tracked metric worsens: a rise (GPU ms, loss, RTT) or a fall (fps, bitrate). */
enum class Direction { UP_IS_BAD, DOWN_IS_BAD }
