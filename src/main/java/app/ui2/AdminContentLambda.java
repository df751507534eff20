/*
 * Recomposes one of five composables with arguments captured at construction, choosing the target
 * by kind: 0 is ApplicationCard, 1 is VerificationCard, 2 is SwipeToReply, 3 is sectionHeader, and
 * any other value goes to showBioCard. The three constructors fill subject, content and visible,
 * whose meaning and runtime type depend on kind. invoke reads them and casts each to the type its
 * target composable expects. A field holding the wrong type for its kind fails with
 * ClassCastException inside invoke.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.AdminApplication;
import com.talvovia.app2.data.AdminVerification;
import com.talvovia.app2.data.QxBio;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AdminContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a composable Function2 for kinds 0 to 2, a String label for kind 3, and a Function0
     * for the default branch.
     */
    public final Object content;
    /**
     * Holds the card data for kinds 0, 1 and the default branch, a Function0 callback for kind 2,
     * and an ImageVector for kind 3.
     */
    public final Object subject;
    public final boolean visible;

    /**
     * Used for kinds 0, 1 and 4. content is cast to kotlin.jvm.functions.Function2 for kinds 0 and 1 and to kotlin.jvm.functions.Function0 for
     * kind 4, so it must be of that type too.
     */
    public AdminContentLambda(Object subject, boolean visible, kotlin.Function content, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.visible = visible;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object contentValue = this.content;
        Object subjectValue = this.subject;
        boolean isVisible = this.visible;
        // The default branch handles kind 4 and also any kind outside 0 to 3.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AdminScreens.ApplicationCard((AdminApplication) subjectValue, isVisible, (kotlin.jvm.functions.Function2) contentValue, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AdminScreens.VerificationCard((AdminVerification) subjectValue, isVisible, (kotlin.jvm.functions.Function2) contentValue, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ReplyViewsKt.SwipeToReply(isVisible, (kotlin.jvm.functions.Function0) subjectValue, (kotlin.jvm.functions.Function2) contentValue, composer3, RecomposeScopeImplKt.updateChangedFlags(385));
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AppComponentsKt.sectionHeader((ImageVector) subjectValue, (String) contentValue, isVisible, composer4, RecomposeScopeImplKt.updateChangedFlags(433));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AuthScreens2.showBioCard((QxBio.Sealed) subjectValue, isVisible, (kotlin.jvm.functions.Function0) contentValue, composer5, RecomposeScopeImplKt.updateChangedFlags(7));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is fixed at 2 here. changed is accepted but not stored.
     */
    public AdminContentLambda(boolean visible, kotlin.jvm.functions.Function0 actionCallback, h1.a_2 composableLambda, int changed) {
        this.kind = 2;
        this.visible = visible;
        this.subject = actionCallback;
        this.content = composableLambda;
    }

    /**
     * Always kind 3, with the ImageVector in subject and the label in content.
     */
    public AdminContentLambda(ImageVector imageVector, String label, boolean visible, int changed) {
        this.kind = 3;
        this.subject = imageVector;
        this.content = label;
        this.visible = visible;
    }
}
