package app.ui2

/** How saving a recorded video ended (MediaPickHandler picks the message to show from it). */
enum class VideoOutcome {
    CANCELLED,
    SAVED_INTENT,
    SAVED_FILE,
    SAVED_URI,
    EMPTY,
}
