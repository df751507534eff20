// Stand-in for MediaPipe's Delegate (com.google.mediapipe.tasks.core), from the unserved mediapipe
// tasks library: where a task runs.
package com.google.mediapipe.tasks.core;

public enum Delegate { CPU, GPU }
