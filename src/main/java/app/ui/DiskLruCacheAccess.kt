package app.ui

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import okio.BufferedSink

/**
 * coil 2.7's DiskLruCache (coil.disk, internal to coil) state and steps that its own cleanup task (ScreenCoroutine variant 2) reads and
 * runs: the cache keeps them private and reaches them from that task through the static accessors Kotlin
 * generates (access$getInitialized$p ...). Java can't name those synthetic methods, so they are called here
 * by name; a failure inside one (an IOException from trimToSize or writeJournal) comes out unwrapped.
 */
object DiskLruCacheAccess {
    private val methods = HashMap<String, Method>()

    private fun call(name: String, cache: Any, vararg args: Any?): Any? {
        val method = synchronized(methods) {
            methods.getOrPut(name) { Class.forName("coil.disk.DiskLruCache").declaredMethods.first { it.name == name } }
        }
        try {
            return method.invoke(null, cache, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    @JvmStatic fun initialized(cache: Any): Boolean = call("access\$getInitialized\$p", cache) as Boolean
    @JvmStatic fun closed(cache: Any): Boolean = call("access\$getClosed\$p", cache) as Boolean
    @JvmStatic fun trimToSize(cache: Any) { call("access\$trimToSize", cache) }
    @JvmStatic fun setMostRecentTrimFailed(cache: Any, failed: Boolean) { call("access\$setMostRecentTrimFailed\$p", cache, failed) }
    /** True once 2000 operations passed since the journal was last rewritten. */
    @JvmStatic fun journalRewriteRequired(cache: Any): Boolean = call("access\$journalRewriteRequired", cache) as Boolean
    @JvmStatic fun writeJournal(cache: Any) { call("access\$writeJournal", cache) }
    @JvmStatic fun setMostRecentRebuildFailed(cache: Any, failed: Boolean) { call("access\$setMostRecentRebuildFailed\$p", cache, failed) }
    @JvmStatic fun setJournalWriter(cache: Any, writer: BufferedSink) { call("access\$setJournalWriter\$p", cache, writer) }
}
