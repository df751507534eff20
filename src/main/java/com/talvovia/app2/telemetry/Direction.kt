package com.talvovia.app2.telemetry

/**
 * Which way a tracked metric worsens: a rise (GPU ms, loss, RTT) or a fall (fps, bitrate), or any move
 * away from the baseline.
 */
enum class Direction { UP_IS_BAD, DOWN_IS_BAD, ANY_DEVIATION }
