/*
 * Declares one boolean test over a pair of ArrayLists.
 */
package app.callbacks;

import java.util.ArrayList;

public interface ListMatcher {
    boolean matches(ArrayList first, ArrayList second);
}
