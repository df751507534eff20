/*
 * No-argument action that writes one fixed value, picked by caseIndex, into a MutableState. Most
 * cases write a tab or filter string, cases 18-19 write an empty string, 20-23 write booleans, and
 * 24, 27, 28 and the default write null. The state's readers must therefore accept whatever type
 * their index writes.
 */
package app.ui2;

import java.util.List;

public final class ResetFilterAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chosen at construction and never changed, so each instance always writes the same value.
     */
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState state;

    public ResetFilterAction(int caseIndex, androidx.compose.runtime.MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes outside 0-28, including negatives, fall to the default and write null; for
        // example, caseIndex 40 clears the state.
        switch (this.caseIndex) {
            case 0:
                // Each case returns right after its single write and never reads the state first,
                // so repeating the action just writes the same value again.
                this.state.setValue("hosts");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue("supply");
                return kotlin.Unit.INSTANCE;
            case 2:
                // Cases 2 and 5 both write network, and cases 3 and 8 both write stock, so
                // distinct indexes can select the same value.
                this.state.setValue("network");
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue("stock");
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue("supplied");
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setValue("network");
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setValue("sell");
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue("cards");
                return kotlin.Unit.INSTANCE;
            case 8:
                this.state.setValue("stock");
                return kotlin.Unit.INSTANCE;
            case 9:
                this.state.setValue("all");
                return kotlin.Unit.INSTANCE;
            case 10:
                this.state.setValue("live");
                return kotlin.Unit.INSTANCE;
            case 11:
                this.state.setValue("video");
                return kotlin.Unit.INSTANCE;
            case 12:
                this.state.setValue("following");
                return kotlin.Unit.INSTANCE;
            case 13:
                this.state.setValue("party");
                return kotlin.Unit.INSTANCE;
            case 14:
                this.state.setValue("playlist");
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue("fm");
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue("movie");
                return kotlin.Unit.INSTANCE;
            case 17:
                this.state.setValue("fav");
                return kotlin.Unit.INSTANCE;
            case 18:
                // Cases 18 and 19 both write an empty string rather than null.
                this.state.setValue("");
                return kotlin.Unit.INSTANCE;
            case 19:
                this.state.setValue("");
                return kotlin.Unit.INSTANCE;
            case 20:
                // Even cases 20 and 22 write true, and odd cases 21 and 23 write false.
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 24:
                // Null here differs from the empty string of cases 18-19; readers that test for
                // null see it only from this case, cases 27-28 and the default.
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.state.setValue("msg");
                return kotlin.Unit.INSTANCE;
            case 26:
                this.state.setValue("call");
                return kotlin.Unit.INSTANCE;
            case 27:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 28:
                List list = kotlin.collections.CollectionsKt.emptyList();
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                List list2 = kotlin.collections.CollectionsKt.emptyList();
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
