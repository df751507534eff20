package state

import androidx.compose.runtime.mutableIntStateOf

/** How many times MainActivity has resumed in this process; Compose readers recompose on change. */
val resumeCount = mutableIntStateOf(0)
