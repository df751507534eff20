/*
 * No-argument callback that forwards the held model to one of five QualityLabScreenKt functions,
 * chosen by kind: 0 start, 1 stop, 2 export, 3 clear.
 */
package com.talvovia.app2.room.v2.qualitylab;

import kotlin.jvm.functions.Function0;

public final class QualityLabAction implements Function0 {

    public final int kind;
    public final QualityLabViewModel model;

    public QualityLabAction(QualityLabViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return QualityLabScreenKt.startRun(this.model);
            case 1:
                return QualityLabScreenKt.stopRun(this.model);
            case 2:
                return QualityLabScreenKt.exportReport(this.model);
            case 3:
                return QualityLabScreenKt.clearResults(this.model);
            // Every kind other than 0 to 3, negatives included, reaches retry.
            default:
                return QualityLabScreenKt.retry(this.model);
        }
    }
}
