/*
 * Two-argument composable lambda: invoke takes a Composer and an Integer and forwards them, with
 * the captured flags, callback and two ints, to labContent when kind is 0 or to iconContent
 * otherwise. The subject is cast to a String for labContent and to an ImageVector for iconContent,
 * so it must match the kind chosen at construction, or the cast throws ClassCastException.
 */
package com.talvovia.app2.room.v2.qualitylab;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class QualityLabContent implements Function2 {

    /**
     * Only zero versus non-zero matters; zero selects the text branch.
     */
    public final int kind;
    public final Object subject;
    public final boolean flagFirst;
    public final boolean flagSecond;
    public final Function0 lambda;
    public final int firstInt;
    public final int secondInt;

    public QualityLabContent(Object subject, boolean flagFirst, boolean flagSecond, Function0 lambda, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.lambda = lambda;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        if (this.kind != 0) {
            ImageVector vector = (ImageVector) this.subject;
            Composer composer = (Composer) first;
            // The second argument is unboxed to int, so a null there throws NullPointerException.
            int code = (Integer) second;
            return QualityLabScreenKt.iconContent(vector, this.flagFirst, this.flagSecond, this.lambda, this.firstInt, this.secondInt, composer, code);
        }
        String subject = (String) this.subject;
        Composer composer = (Composer) first;
        int code = (Integer) second;
        return QualityLabScreenKt.labContent(subject, this.flagFirst, this.flagSecond, this.lambda, this.firstInt, this.secondInt, composer, code);
    }
}
