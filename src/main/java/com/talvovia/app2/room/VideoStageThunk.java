package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

/**
 * Binds a callback to one JoinRequest; classId 0 (built with Accept) and any other value (built
 * with Decline) invoke that callback with the request.
 */
public final class VideoStageThunk implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final JoinRequest request;

    public VideoStageThunk(Function1 callback, JoinRequest request, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.callback.invoke(this.request);
            default:
                return this.callback.invoke(this.request);
        }
    }
}
