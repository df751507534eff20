package com.talvovia.app2.room;

import com.talvovia.app2.data.Gift;
import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function1;

// One class shared by several one-argument lambdas; caseIndex picks the body.
public final class CaseDispatchFunction1 implements Function1 {
    /**
     * Fixed at construction, so each instance runs the same branch on every call.
     */
    public final int caseIndex;

    public CaseDispatchFunction1(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch casts arg to the type it expects. A caller that pairs an index with the
        // wrong argument type gets a ClassCastException here, not at construction.
        switch (this.caseIndex) {
            case 2:
                return GiftSheetContentKt.giftKey((Gift)arg);
            case 3:
                return GiftSheetContentKt.recipientKey((UserCard)arg);
            case 23:
                return RoomScreenKt.seatKey((PollSeat)arg);
            // The other indexes (the call screen's card tap, the chat list's key, the audience and
            // invite sheets' keys, the encoder / H.264 / pixel / video-debug formatters and the
            // room screen's other one-argument bodies) go into bodies the tree doesn't hold as
            // such; they stay under src/pending (same path), word for word.
            default:
                throw new IllegalArgumentException("CaseDispatchFunction1 case " + this.caseIndex);
        }
    }
}
