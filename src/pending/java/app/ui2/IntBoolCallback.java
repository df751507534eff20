package app.ui2;

/**
 * Both kinds launch ShowBookingUpdate with the same int and Boolean. Its last argument is 0 for
 * kind 0 and 1 for every other kind.
 */
public final class IntBoolCallback implements nb.d_2 {
    public final int kind;
    public final dc.c_2 scope;
    public final z0.v0_2 state;

    public IntBoolCallback(int i, dc.c_2 scope, z0.v0_2 mutableState) {
        this.kind = i;
        this.scope = scope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int intValue = ((Integer) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        switch (i) {
            case 0:
                yb.e0_2.w(this.scope, null, new ShowBookingUpdate(intValue, booleanValue, this.state, null, 0), 3);
                break;
            default:
                yb.e0_2.w(this.scope, null, new ShowBookingUpdate(intValue, booleanValue, this.state, null, 1), 3);
                break;
        }
        return ab.j0_2.a;
    }
}
