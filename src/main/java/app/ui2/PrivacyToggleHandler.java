/*
 * Switch handler for the privacy screen. Each call takes the new Boolean, writes it into
 * toggleSwitch$delegate and starts a save of one setting through
 * PrivacySettingsKt.launchPrivacySave. classId picks the key sent (is_private, show_activity or
 * peace_mode) and where toggleSwitch$delegate sits among the leading state arguments of the save
 * call. The scope, the context and every other state are passed along in fixed places. The handler
 * keeps nothing beyond the references it captured.
 */
package app.ui2;

import kotlin.Pair;
import kotlin.Unit;
import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class PrivacyToggleHandler implements Function1 {
    public final CoroutineScope $scope;
    /**
     * $toggleSwitch$delegate and $showActivity$delegate are the only MutableIntState fields; every
     * save call passes them as its seventh and ninth arguments, counting the scope as first.
     */
    public final MutableIntState $toggleSwitch$delegate;
    public final Context $appContext;
    public final MutableState $peaceMode$delegate;
    public final MutableIntState $showActivity$delegate;
    public final MutableState $showRank$delegate;
    public final MutableState $showStats$delegate;
    public final MutableState $soonSetting$delegate;
    public final MutableState $streakSetting$delegate;
    public final MutableState activitySetting$delegate;
    // receives the toggled value; its position in the save call depends on classId
    public final MutableState toggleSwitch$delegate;
    // selects which setting invoke() saves
    public final int classId;

    /**
     * Arguments are remapped. The leading Context becomes $appContext, the CoroutineScope becomes $scope, and
     * the sixth argument becomes toggleSwitch$delegate, which receives each toggled value. The
     * fourth and fifth MutableIntState become $toggleSwitch$delegate and $showActivity$delegate.
     */
    public PrivacyToggleHandler(int classId, Context $appContext, CoroutineScope $scope, MutableIntState $toggleSwitch$delegate, MutableIntState $showActivity$delegate, MutableState toggleSwitch$delegate, MutableState $peaceMode$delegate, MutableState activitySetting$delegate, MutableState $showRank$delegate, MutableState $showStats$delegate, MutableState $streakSetting$delegate, MutableState $soonSetting$delegate) {
        this.classId = classId;
        this.toggleSwitch$delegate = toggleSwitch$delegate;
        this.$scope = $scope;
        this.$toggleSwitch$delegate = $toggleSwitch$delegate;
        this.activitySetting$delegate = activitySetting$delegate;
        this.$peaceMode$delegate = $peaceMode$delegate;
        this.$showRank$delegate = $showRank$delegate;
        this.$showStats$delegate = $showStats$delegate;
        this.$streakSetting$delegate = $streakSetting$delegate;
        this.$showActivity$delegate = $showActivity$delegate;
        this.$soonSetting$delegate = $soonSetting$delegate;
        this.$appContext = $appContext;
    }

    @Override
    public final Object invoke(Object value) {
        List list;
        switch (this.classId) {
            case 0: {
                Pair[] pairArr = new Pair[1];
                // The value must be a non-null Boolean: anything else throws here, before any
                // state is written. true becomes flag 1, false flag 0.
                Boolean checked = (Boolean) value;
                int flag = checked.booleanValue() ? 1 : 0;
                list = PrivacySettingsKt.getAudienceOptions();
                // The new value is stored before the save call starts, so the save already sees
                // the changed state.
                this.toggleSwitch$delegate.setValue(checked);
                // For value true this builds the single pair ("is_private", 1).
                pairArr[0] = new Pair("is_private", Integer.valueOf(flag));
                // toggleSwitch$delegate is the first of the three leading states here, ahead of
                // $peaceMode$delegate and activitySetting$delegate.
                PrivacySettingsKt.launchPrivacySave(this.$scope, this.toggleSwitch$delegate, this.$peaceMode$delegate, this.activitySetting$delegate, this.$showRank$delegate, this.$showStats$delegate, this.$toggleSwitch$delegate, this.$streakSetting$delegate, this.$showActivity$delegate, this.$soonSetting$delegate, this.$appContext, pairArr);
                break;
            }
            case 1: {
                Pair[] pairArr = new Pair[1];
                Boolean checked = (Boolean) value;
                int flag = checked.booleanValue() ? 1 : 0;
                list = PrivacySettingsKt.getAudienceOptions();
                this.toggleSwitch$delegate.setValue(checked);
                // For value false this builds ("show_activity", 0).
                pairArr[0] = new Pair("show_activity", Integer.valueOf(flag));
                // toggleSwitch$delegate moves to second place, between $peaceMode$delegate and
                // activitySetting$delegate; the rest of the argument list matches case 0.
                PrivacySettingsKt.launchPrivacySave(this.$scope, this.$peaceMode$delegate, this.toggleSwitch$delegate, this.activitySetting$delegate, this.$showRank$delegate, this.$showStats$delegate, this.$toggleSwitch$delegate, this.$streakSetting$delegate, this.$showActivity$delegate, this.$soonSetting$delegate, this.$appContext, pairArr);
                break;
            }
            // Any classId other than 0 or 1 saves peace_mode; for example, classId 2 with value
            // false sends ("peace_mode", 0).
            default: {
                Pair[] pairArr = new Pair[1];
                Boolean checked = (Boolean) value;
                int flag = checked.booleanValue() ? 1 : 0;
                list = PrivacySettingsKt.getAudienceOptions();
                this.toggleSwitch$delegate.setValue(checked);
                pairArr[0] = new Pair("peace_mode", Integer.valueOf(flag));
                // toggleSwitch$delegate is third here, after $peaceMode$delegate and
                // activitySetting$delegate.
                PrivacySettingsKt.launchPrivacySave(this.$scope, this.$peaceMode$delegate, this.activitySetting$delegate, this.toggleSwitch$delegate, this.$showRank$delegate, this.$showStats$delegate, this.$toggleSwitch$delegate, this.$streakSetting$delegate, this.$showActivity$delegate, this.$soonSetting$delegate, this.$appContext, pairArr);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
