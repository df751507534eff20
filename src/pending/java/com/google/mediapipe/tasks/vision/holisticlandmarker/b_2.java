/*
 * A Function whose kind, fixed at construction, selects one of eighteen transformations of its
 * argument. These include proto-to-Category conversion, read-only list wrapping, several accessor
 * calls, Map.Entry key, value and spliterator-based expansions, regex compilation, and a
 * range-coalescing pass. The argument's type must match the kind, so a mismatch throws
 * ClassCastException. Apart from kind, no state is kept between calls.
 */
package com.google.mediapipe.tasks.vision.holisticlandmarker;

import com.google.mediapipe.formats.proto.ClassificationProto;
import com.google.mediapipe.tasks.components.containers.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Pattern;

import n5.u_2;

import o5.b1_2;
import o5.c_2;
import o5.i0_2;
import o5.i4_2;
import o5.j2_2;
import o5.j4_2;
import o5.k3_2;
import o5.l3_2;
import o5.n0_2;
import o5.p3_2;
import o5.r1_2;
import o5.s1_2;
import o5.s3_2;
import o5.t1_2;
import o5.v0_2;
import o5.w_2;
import o5.y0_2;

import t5.h_2;
import t5.i_2;
import t5.j;

public final class b_2 implements Function {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // absent stays null and is returned only by kind 12; i counts the merged ranges in kind 5.
        Object absent = null;
        int i = 0;
        switch (this.kind) {
            case 0:
                return Category.createListFromProto((ClassificationProto.ClassificationList) obj);
            case 1:
                // Wraps without copying, so later changes to the source list show through the
                // result.
                return Collections.unmodifiableList((List) obj);
            case 2:
                return ((t5.a_2) obj).a();
            case 3:
                return ((b1_2) obj).a();
            case 4:
                return ((n0_2) obj).a();
            case 5:
                {
                    // Sorts the ranges and coalesces connected ones; ranges that overlap are rejected.
                    ArrayList ranges = ((r1_2) obj).a;
                    // Sized for one result per input, which is the most the pass can emit, since
                    // each result takes at least one input.
                    Object[] merged = new Object[ranges.size()];
                    s3_2 all = s3_2.c;
                    // Sorts the caller's list in place with the comparator p3_2.c, so its order
                    // changes; joinable ranges must end up adjacent for the single pass below to
                    // join them.
                    Collections.sort(ranges, p3_2.c);
                    Iterator iterator = ranges.iterator();
                    j2_2 peeking;
                    // Reuses the iterator if it already is a j2_2; otherwise it wraps it in one.
                    if (iterator instanceof j2_2) {
                        peeking = (j2_2) iterator;
                    } else {
                        peeking = new j2_2(iterator);
                    }
                    while (peeking.hasNext()) {
                        s3_2 current = (s3_2) peeking.next();
                        while (peeking.hasNext()) {
                            // Peeks without consuming: on the first look the element is pulled
                            // from the wrapped iterator a into c and b is set, so later looks
                            // reuse it.
                            if (!peeking.b) {
                                peeking.c = peeking.a.next();
                                peeking.b = true;
                            }
                            s3_2 next = (s3_2) peeking.c;
                            i0_2 lower = current.a;
                            i0_2 upper = current.b;
                            i0_2 nextUpper = next.b;
                            i0_2 nextLower = next.a;
                            // Ranges failing either test are not joined to current; the inner loop
                            // ends and current is emitted as it stands.
                            if (lower.a(nextUpper) > 0 || nextLower.a(upper) > 0) {
                                break;
                            }
                            int lowerCmp = lower.a(nextLower);
                            i0_2 upperBound = next.b;
                            int upperCmp = upper.a(upperBound);
                            s3_2 intersection;
                            if (lowerCmp >= 0 && upperCmp <= 0) {
                                intersection = current;
                            } else if (lowerCmp <= 0 && upperCmp >= 0) {
                                intersection = next;
                            } else {
                                if (lowerCmp >= 0) {
                                    nextLower = lower;
                                }
                                if (upperCmp <= 0) {
                                    upperBound = upper;
                                }
                                intersection = new s3_2(nextLower, upperBound);
                            }
                            boolean equals = intersection.a.equals(intersection.b);
                            int preconditionsFlag = u_2.a;
                            // Throws when the two connected ranges share more than a single bound,
                            // naming both ranges in the message.
                            if (!equals) {
                                throw new IllegalArgumentException(m6.a_2.F("Overlapping ranges not permitted but found %s overlapping %s",
                                        current, next));
                            }
                            // Consumes the peeked range and folds it into current: if current
                            // already covers it nothing changes, if it covers current it replaces
                            // current, otherwise a new range is built from the outer bounds of the
                            // two.
                            s3_2 following = (s3_2) peeking.next();
                            int followingLowerCmp = lower.a(following.a);
                            i0_2 followingUpper = following.b;
                            int followingUpperCmp = upper.a(followingUpper);
                            if (followingLowerCmp <= 0 && followingUpperCmp >= 0) {
                                continue;
                            }
                            if (followingLowerCmp >= 0 && followingUpperCmp <= 0) {
                                current = following;
                                continue;
                            }
                            if (followingLowerCmp > 0) {
                                lower = following.a;
                            }
                            if (followingUpperCmp < 0) {
                                upper = followingUpper;
                            }
                            current = new s3_2(lower, upper);
                        }
                        int preconditionsFlag = u_2.a;
                        // getClass() dereferences current, so a null range throws
                        // NullPointerException here before it is stored.
                        current.getClass();
                        int count = i + 1;
                        if (merged.length < count) {
                            merged = Arrays.copyOf(merged, w_2.k(merged.length, count));
                        }
                        merged[i] = current;
                        i = count;
                    }
                    // Builds the result list from the first i slots of merged.
                    y0_2 list = y0_2.h(i, merged);
                    // No input gives s1_2.b, a single merged range equal to s3_2.c gives s1_2.c,
                    // and anything else is wrapped in a new s1_2.
                    return list.isEmpty() ? s1_2.b
                            : list.size() == 1 && ((s3_2) w_2.n(list)).equals(s3_2.c) ? s1_2.c : new s1_2(list);
                }
            case 6:
                return ((v0_2) obj).A();
            case 7:
                return ((t1_2) obj).z();
            case 8:
                return ((Map.Entry) obj).getKey();
            case 9:
                return ((Map.Entry) obj).getValue();
            case 10:
                // Kinds 10 and 13 pass a spliterator over the entry's value (a Collection for 10,
                // a Map's entry set for 13) to w_2.r, together with a c_2 built from the key or
                // the whole entry and a tag of 1 or 2.
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                return w_2.r(((Collection) entry.getValue()).spliterator(), new c_2(key, 1));
            case 11:
                {
                    k3_2 holder = (k3_2) obj;
                    // Returns only when holder.b is null, giving an Optional that is empty when
                    // holder.a is null.
                    if (holder.b != null) {
                        holder.b(false);
                        throw null;
                    }
                    return Optional.ofNullable(holder.a);
                }
            case 12:
                {
                    k3_2 holder = (k3_2) obj;
                    Object value = holder.a;
                    // A null holder.a throws NoSuchElementException, while a holder.a that is the
                    // same object as l3_2.b comes back as null.
                    if (value == null) {
                        throw new NoSuchElementException();
                    }
                    if (holder.b != null) {
                        holder.b(false);
                        throw null;
                    }
                    return value != l3_2.b ? value : absent;
                }
            case 13:
                Map.Entry entry2 = (Map.Entry) obj;
                return w_2.r(((Map) entry2.getValue()).entrySet().spliterator(), new c_2(entry2, 2));
            case 14:
                Map.Entry entry3 = (Map.Entry) obj;
                return new i4_2(entry3);
            case 15:
                // Compiles a fresh Pattern on every call; an invalid expression throws
                // PatternSyntaxException.
                return Pattern.compile((String) obj);
            case 16:
                String str = (String) obj;
                // Ignores the string and returns a new empty ArrayList on each call.
                return new ArrayList<>();
            default:
                // Any kind above 16, or below 0, reads field b of the i_2 argument and wraps it in
                // a new j.
                h_2 source = ((i_2) obj).b;
                return new j(source);
        }
    }

    /**
     * Builds an instance fixed to kind 14, the case that wraps each Map.Entry in a new i4_2.
     */
    public b_2(j4_2 source) {
        this.kind = 14;
    }
}
