// R8 name app.flow.c_2 = kotlinx.coroutines.flow.internal.NullSurrogateKt: `c_2.c` is its UNINITIALIZED
// symbol, the marker combine() stores for a flow that has not emitted yet. The kotlinx field is internal
// to Kotlin callers, so this holds a marker of the same kind: one object, only ever compared with ===.
package app.flow

object c_2 {
    @JvmField
    val c: Any = object {
        override fun toString() = "<UNINITIALIZED>"
    }
}
