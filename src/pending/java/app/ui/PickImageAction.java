package app.ui;

import app.util.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.activity.compose.ManagedActivityResultLauncher;

public final class PickImageAction implements Function0 {
    public final int kind;
    public final ManagedActivityResultLauncher launcher;

    public PickImageAction(ManagedActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ManagedActivityResultLauncher imageLauncher = this.launcher;
                try {
                    com.talvovia.app2.R(android.support.v4.media.session.b_2.h());
                } catch (Throwable th) {
                    ErrorLogger.warn(th);
                }
                return Unit.INSTANCE;
            case 1:
                this.launcher.R("image/*");
                return Unit.INSTANCE;
            case 2:
                this.launcher.R("image/*");
                return Unit.INSTANCE;
            case 3:
                this.launcher.R("image/*");
                return Unit.INSTANCE;
            default:
                this.launcher.R("image/*");
                return Unit.INSTANCE;
        }
    }
}
