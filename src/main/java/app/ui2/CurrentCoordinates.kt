package app.ui2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The device's last known position as (latitude, longitude), or null when no provider holds one or
 * location permission is not granted (UiAction kind 7 then leaves the latitude and longitude fields
 * as they are). The freshest fix among the providers is taken.
 */
fun currentCoordinates(context: Context): Pair<Double, Double>? {
    val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    if (!granted) return null
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
    var best: Location? = null
    for (provider in manager.getProviders(true)) {
        @Suppress("MissingPermission")
        val fix = manager.getLastKnownLocation(provider) ?: continue
        if (best == null || fix.time > best.time) best = fix
    }
    return best?.let { it.latitude to it.longitude }
}
