/*
 * Shares the user from a loaded profile when invoked by passing the context, user id and name to
 * shareProfile. Mode 0 passes true as the last argument and every other mode passes false, and
 * nothing else differs.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.ProfileResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ProfileNavigator implements Function0 {
    public final Context context;
    public final ProfileResponse profile;
    public final int mode;

    public ProfileNavigator(Context context, ProfileResponse profile, int mode) {
        this.mode = mode;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                ProfileResponse profileResponse = this.profile;
                // A null profile throws NullPointerException here, since getUser() is read for
                // both the id and the name.
                int id = profileResponse.getUser().getId();
                String name = profileResponse.getUser().getName();
                AppComponentsKt.shareProfile(context, id, name, true);
                return Unit.INSTANCE;
            default:
                Context otherContext = this.context;
                ProfileResponse otherProfile = this.profile;
                int otherId = otherProfile.getUser().getId();
                String otherName = otherProfile.getUser().getName();
                AppComponentsKt.shareProfile(otherContext, otherId, otherName, false);
                return Unit.INSTANCE;
        }
    }
}
