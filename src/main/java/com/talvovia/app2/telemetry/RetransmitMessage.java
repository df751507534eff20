package com.talvovia.app2.telemetry;

/** The retransmission count rendered into the message, evaluated lazily. */
public final class RetransmitMessage implements kotlin.jvm.functions.Function0 {

    public final long count;

    public RetransmitMessage(long count) {
        this.count = count;
    }

    @Override
    public final Object invoke() {
        // Built on each invoke; a count of 3 gives "3 retransmission requests in one second".
        return count + " retransmission requests in one second";
    }
}
