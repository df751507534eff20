package probes

/**
 * What VideoBlackMonitor samples from the room every 500 ms while it watches one remote video
 * track: the stream state (e.g. "ACTIVE" / "PAUSED"), the subscription state (e.g. "SUBSCRIBED"),
 * whether the tile is visible, the track's current frame size (0x0 while unknown) and whether the
 * publication is muted. Each probe reads live state on every call; the room supplies them.
 */
class TrackProbes(
    val deviceProbe: () -> String?,
    val codecProbe: () -> String,
    val visibleProbe: () -> Boolean,
    val widthProbe: () -> Int,
    val heightProbe: () -> Int,
    val closedProbe: () -> Boolean,
)
