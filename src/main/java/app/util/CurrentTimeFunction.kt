/*
 * Supplies the current wall-clock time in epoch milliseconds as a function object.
 */
package app.util

object CurrentTimeFunction : () -> Long { override fun invoke() = System.currentTimeMillis() }
