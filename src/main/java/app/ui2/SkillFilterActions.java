/*
 * Three click actions over shared state, chosen by index. Indices 0 and 1 treat state as a
 * SnapshotStateMap and toggle a HostSkill key inside a comma-separated list stored under "skills"
 * or "categories". They then write the first remaining entry to "skill_category" or
 * "primary_category". Any other index treats state as a Function1 and target as a Function0, so
 * what those two fields must hold depends on index, and a mismatch fails at the casts.
 */
package app.ui2;

import com.talvovia.app2.data.HostSkill;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class SkillFilterActions implements Function0 {
    public final int index;
    public final Object state;
    public final boolean removeFlag;
    public final Object target;

    /**
     * The argument order differs from the field order: target comes before the boolean, which
     * comes last.
     */
    public SkillFilterActions(int index, Object state, Object target, boolean removeFlag) {
        this.index = index;
        this.state = state;
        this.removeFlag = removeFlag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                SnapshotStateMap values = (SnapshotStateMap) this.state;
                HostSkill skill = (HostSkill) this.target;
                String current = (String) values.get("skills");
                String empty = "";
                // A missing entry is treated as no text, and blank parts are filtered out below,
                // e.g. "a,,b" splits into a, blank and b and keeps [a, b].
                Iterable parts = kotlin.text.StringsKt.split(current == null ? "" : current, new String[]{","}, false, 0);
                ArrayList nonBlank = new ArrayList<>();
                for (Object part : parts) {
                    if (!kotlin.text.StringsKt.isBlank((String) part)) {
                        nonBlank.add(part);
                    }
                }
                ArrayList selected = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) nonBlank);
                // At most three entries can be selected.
                if (removeFlag) {
                    // ArrayList.remove(Object) drops only the first equal element, so removing a
                    // key that is absent leaves the list unchanged.
                    selected.remove(skill.getKey());
                } else if (selected.size() < 3) {
                    // With three entries already stored, e.g. "a,b,c", nothing is added, and a key
                    // already present is appended again without any check.
                    selected.add(skill.getKey());
                }
                // Joined with commas and with no prefix, postfix or limit, so [a, b] is stored as
                // "a,b".
                values.put("skills", CollectionsKt.joinToString(selected, ",", "", "", -1, "...", null));
                String primary = (String) CollectionsKt.firstOrNull(selected);
                // When the list ends up empty, the primary key is set to an empty string rather
                // than removed.
                values.put("skill_category", primary != null ? primary : empty);
                break;
            }
            case 1: {
                SnapshotStateMap values = (SnapshotStateMap) this.state;
                HostSkill skill = (HostSkill) this.target;
                String current = (String) values.get("categories");
                String empty = "";
                Iterable parts = kotlin.text.StringsKt.split(current == null ? "" : current, new String[]{","}, false, 0);
                ArrayList nonBlank = new ArrayList<>();
                for (Object part : parts) {
                    if (!kotlin.text.StringsKt.isBlank((String) part)) {
                        nonBlank.add(part);
                    }
                }
                ArrayList selected = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) nonBlank);
                if (removeFlag) {
                    selected.remove(skill.getKey());
                } else if (selected.size() < 3) {
                    selected.add(skill.getKey());
                }
                values.put("categories", CollectionsKt.joinToString(selected, ",", "", "", -1, "...", null));
                String primary = (String) CollectionsKt.firstOrNull(selected);
                values.put("primary_category", primary != null ? primary : empty);
                break;
            }
            default: {
                Function1 onToggle = (Function1) this.state;
                Function0 afterToggle = (Function0) this.target;
                // The callback receives the opposite of removeFlag, e.g. true passes false, and
                // afterToggle runs only after that call returns.
                onToggle.invoke(!removeFlag);
                afterToggle.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
