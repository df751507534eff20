/*
 * Contract for any item that exposes a String key through getKey.
 */
package app.ui2;

public interface KeyedItem {
    String getKey();
}
