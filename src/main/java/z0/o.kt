// R8 name of androidx.compose.runtime.ComposerImpl (Compose runtime 1.7.6), the Composer. Kotlin
// callers cast to it and call its short members; each extension below is the real Composer
// member R8 renamed. Groups: X/q(false), Z/u, T/r, b0/q(true) pair as the real runtime expects.
@file:Suppress("NOTHING_TO_INLINE")

package z0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias o = Composer

/** startReplaceGroup(key); ended by q(false). */
inline fun Composer.X(key: Int) = startReplaceGroup(key)

/** end(isNode): endNode() for a node opened by b0(), else endReplaceGroup(). */
inline fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** startRestartGroup(key); ended by u(). */
inline fun Composer.Z(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup(). */
inline fun Composer.u(): ScopeUpdateScope? = endRestartGroup()

/** startDefaults(); ended by r(). */
inline fun Composer.T() = startDefaults()

/** endDefaults(). */
inline fun Composer.r() = endDefaults()

/** defaultsInvalid. */
inline fun Composer.B(): Boolean = defaultsInvalid

/** skipping. */
inline fun Composer.D(): Boolean = skipping

/** skipToGroupEnd(). */
inline fun Composer.R() = skipToGroupEnd()

/** rememberedValue(). */
inline fun Composer.N(): Any? = rememberedValue()

/** updateRememberedValue(value). */
inline fun Composer.h0(value: Any?) = updateRememberedValue(value)

/** changed(Object). */
inline fun Composer.i(value: Any?): Boolean = changed(value)

/** changedInstance(Object). */
inline fun Composer.g(value: Any?): Boolean = changedInstance(value)

/** changed(int). */
inline fun Composer.e(value: Int): Boolean = changed(value)

/** changed(long). */
inline fun Composer.f(value: Long): Boolean = changed(value)

/** changed(boolean). */
inline fun Composer.h(value: Boolean): Boolean = changed(value)

/** consume(local). */
inline fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)

/** currentCompositionLocalMap. */
inline fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode(); ended by q(true). */
inline fun Composer.b0() = startReusableNode()

/** createNode(factory). */
inline fun <T> Composer.m(noinline factory: () -> T) = createNode(factory)

/** useNode(). */
inline fun Composer.k0() = useNode()

/** inserting. */
inline val Composer.O: Boolean get() = inserting

/** compoundKeyHash. */
inline val Composer.P: Int get() = compoundKeyHash
