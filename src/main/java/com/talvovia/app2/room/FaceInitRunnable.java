/*
 * Runnable that carries a Context and, when run, makes a single call with it:
 * FaceMeshProbe.probeSafely for classId 0, and ShaderSelfTest.runSelfTestSafely for any other
 * classId.
 */
package com.talvovia.app2.room;

import android.content.Context;

public final class FaceInitRunnable implements Runnable {
    public final int classId;
    public final Context context;

    public FaceInitRunnable(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                FaceMeshProbe.probeSafely(this.context);
                return;
            default:
                ShaderSelfTest.runSelfTestSafely(this.context);
                return;
        }
    }
}
