package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.javax.sip.p_2
import androidx.core.content.getSystemService
import app.cache.lru.LruMemoryCache
import e1.m_2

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

    fun build(): CacheParams {
        val evictionListener = if (useLru) m_2(1, 0.toByte()) else u9.d_2(13)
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

            // A non-positive size uses p_2 instead of the LRU cache.
            if (maxCacheSize > 0) {
                LruMemoryCache(maxCacheSize, evictionListener)
            } else p_2(evictionListener, 4)
        } else p_2(evictionListener, 4)

        return CacheParams(delegate, evictionListener)
    }

}
