// Stand-in for MediaPipe's RunningMode (com.google.mediapipe.tasks.vision.core), from the unserved
// mediapipe tasks library.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode { IMAGE, VIDEO, LIVE_STREAM }
