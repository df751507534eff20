/*
 * A cached response value, stored with its epoch-millisecond timestamp.
 */
package app.api

internal data class Entry(val at: Long, val value: Any)
