// A copy of coil 2.7's MemoryCache.Builder.build() (the defaults: 20% of the memory class, 15% on low-RAM
// devices, weak and strong references on): RealMemoryCache over a RealStrongMemoryCache (or an empty one when
// the size is not positive) and a RealWeakMemoryCache. The app configures its own cache in TalvoViaApp.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import coil.memory.EmptyStrongMemoryCache
import androidx.core.content.getSystemService
import coil.memory.RealStrongMemoryCache
import coil.memory.RealWeakMemoryCache
import coil.memory.EmptyWeakMemoryCache
import coil.memory.RealMemoryCache

internal class MemoryCacheConfig(val context: Context) {
    var memoryFraction: Double = 0.20
    val enabled: Boolean = true
    val useLru: Boolean = true

    init {
        try {
            val am = context.getSystemService<ActivityManager>()!!
            // Low-RAM devices get 15% instead of 20%.
            if (am.isLowRamDevice) memoryFraction = 0.15
        } catch (e: Exception) {
            // Keeps the default fraction when the service is unavailable.
        }
    }

    fun build(): RealMemoryCache {
        val evictionListener = if (useLru) RealWeakMemoryCache() else EmptyWeakMemoryCache()
        val delegate = if (enabled) {
            // With no failures and the default fraction: 0.20 * 256 * 1048576 = 53,687,091 bytes
            // after truncation.
            val maxCacheSize = if (memoryFraction > 0.0) {
                val appContext = context
                val memoryClassBytes = 1024.0 * 1024.0
                val memoryClass = try {
                    val activityManager = appContext.getSystemService<ActivityManager>()!!
                    // Apps that request a large heap size the cache from largeMemoryClass.
                    if ((appContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) activityManager.largeMemoryClass else activityManager.memoryClass
                } catch (e: Exception) {
                    256
                }

                (memoryFraction * memoryClass * memoryClassBytes).toInt()
            } else 0

            // A non-positive size uses the empty strong cache instead of the LRU cache.
            if (maxCacheSize > 0) {
                RealStrongMemoryCache(maxCacheSize, evictionListener)
            } else EmptyStrongMemoryCache(evictionListener)
        } else EmptyStrongMemoryCache(evictionListener)

        return RealMemoryCache(delegate, evictionListener)
    }

}
