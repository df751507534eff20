package features

import com.talvovia.app2.data.QxConfig

/** Features the server can switch off through the app config's flags (QxConfig.on). */
object FeatureFlags {
    /** Chat messages offer "Translate" (translate.php) unless the config's "translate" flag is off. */
    fun translateEnabled(): Boolean = QxConfig.on("translate")
}
