/*
 * Holds MAX_HOSTS, a compile-time constant of 3 that javac inlines into callers.
 */
package com.talvovia.app2.room.v2.multihost;

public final class MultiHostModelsKt {
    public static final int MAX_HOSTS = 3;
}
