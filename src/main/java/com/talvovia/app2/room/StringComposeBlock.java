/*
 * Re-runs one text-based composable with the captured text, content and changed value, returning
 * the callee's result. The Composer and changed flags are unboxed from invoke before the switch
 * and passed through. caseIndex 0 calls composeDragonScene, 1 to 3 call sectionLabel, pickerLabel
 * and tagLabel, and any other value calls TopicBar2.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda for text-based items; caseIndex picks which.
public final class StringComposeBlock implements Function2 {
    public final int caseIndex;
    public final Function0 content;
    public final int changed;
    public final String text;

    public StringComposeBlock(String text, Function0 content, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        Composer composer = (Composer)composerArg;
        // The flags are unboxed before the switch, so a null or non-Integer flags argument throws
        // whatever the index.
        int flags = (Integer)changedArg;
        switch (index) {
            case 0: {
                return DragonFxKt.composeDragonScene(this.text, this.content, this.changed, composer, flags);
            }
            case 1: {
                return RoomToolsGridKt.sectionLabel(this.text, this.content, this.changed, composer, flags);
            }
            case 2: {
                return RoomToolsGridKt.pickerLabel(this.text, this.content, this.changed, composer, flags);
            }
            case 3: {
                return RoomToolsGridKt.tagLabel(this.text, this.content, this.changed, composer, flags);
            }
        }
        return RoomToolsGridKt.TopicBar2(this.text, this.content, this.changed, composer, flags);
    }
}
