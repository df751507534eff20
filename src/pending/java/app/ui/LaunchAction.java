package app.ui;

/**
 * Each invoke hands a freshly built coroutine to yb.e0_2.w, so two calls start two. Variants 0 and
 * 1 use SignOutCoroutine with mode 1 or 2. Any other value uses ScreenCoroutine variant 1, which
 * signs out and then calls onDone.
 */
public final class LaunchAction implements nb.a_2 {
    public final int variant;
    public final /* synthetic */ dc.c_2 scope;
    public final /* synthetic */ nb.a_2 onDone;

    public /* synthetic */ LaunchAction(dc.c_2 scope, nb.a_2 onDone, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.onDone = onDone;
    }

    @Override // nb.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                yb.e0_2.w(this.scope, null, new SignOutCoroutine(this.onDone, null, 1), 3);
                return ab.j0_2.a;
            case 1:
                yb.e0_2.w(this.scope, null, new SignOutCoroutine(this.onDone, null, 2), 3);
                return ab.j0_2.a;
            default:
                yb.e0_2.w(this.scope, null, new ScreenCoroutine(this.onDone, null, 1), 3);
                return ab.j0_2.a;
        }
    }
}
