/*
 * Holds two static helpers: one maps a pair of follow flags to a relationship label, the other
 * builds a fixed list of nine economy packages.
 */
package com.talvovia.app2.data;

import kotlin.collections.CollectionsKt;

public final class ModelsKt {
    public static final String relLabel(boolean following, boolean followsMe) {
        if (following && followsMe) {
            return "Friends";
        }
        // Reached only when the two flags are not both set; following=false with followsMe=true
        // gives "Follow back", and both false gives "Follow".
        return following ? "Following" : followsMe ? "Follow back" : "Follow";
    }

    public static final EconPackages talvoviaStagedPacks() {
        // Builds a new list on each call; in every entry the fifth argument equals the third plus
        // the fourth, for example 3 + 17 = 20 and 9492 + 158 = 9650.
        return new EconPackages(true, null, "first", true, 1, true, CollectionsKt.listOf(new EconPackage[]{new EconPackage(1, "", 3, 17, 20, "9", "", "HOT", 1), new EconPackage(2, "", 37, 9, 46, "129", "", null, 1), new EconPackage(3, "", 112, 11, 123, "363", "", null, 1), new EconPackage(4, "", 257, 18, 275, "810", "", "Popular", 1), new EconPackage(5, "", 518, 22, 540, "1,590", "", null, 1), new EconPackage(6, "", 1081, 39, 1120, "3,333", "", "Best Value", 1), new EconPackage(7, "", 2344, 56, 2400, "7,099", "", null, 1), new EconPackage(8, "", 4704, 96, 4800, "14,244", "", "Premium", 1), new EconPackage(9, "", 9492, 158, 9650, "28,650", "", "VIP", 1)}));
    }
}
