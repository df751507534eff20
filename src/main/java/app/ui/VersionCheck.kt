package app.ui

import com.talvovia.app2.telemetry.Telemetry

/**
 * Whether [remote] (a dotted version name such as "2.10.1" from download.php?info=1) is newer
 * than the installed app's versionName. Parts compare numerically, left to right; a missing part
 * counts as 0 and a non-numeric part's leading digits are used. When the installed version can't
 * be read the answer is false, so no update prompt is shown.
 */
fun isNewerVersion(remote: String): Boolean {
    val ctx = Telemetry.appContext ?: return false
    val installed = runCatching {
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
    }.getOrNull()?.takeIf { it.isNotBlank() } ?: return false
    return compareVersionNames(remote, installed) > 0
}

/** Negative, zero or positive as [a] is older than, equal to or newer than [b]. */
fun compareVersionNames(a: String, b: String): Int {
    fun parts(v: String) = v.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    val pa = parts(a)
    val pb = parts(b)
    for (i in 0 until maxOf(pa.size, pb.size)) {
        val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
