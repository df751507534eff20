/*
 * Runs on each navigation change: it logs the route, launches a per-screen coroutine and, on the
 * home route, may schedule up to two delayed tasks on the main looper. The three MutableState
 * flags belong to the caller and keep their values between calls. While those states live,
 * homeShown and notifyPrompted make each offer happen at most once. The biometric task is posted
 * with a 3.5 s delay and the notification task with an 8 s delay, so the second comes later.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session
import androidx.navigation.NavDestination
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.media3.common.n_2

/** Side-effect hook called on route changes. The first time home is shown it
 *  offers biometric unlock; on home it also asks for the notification permission.
 */
class RouteNavigator(
    val context: Context,
    val homeShown: MutableState<Boolean>,
    val bioPrompted: MutableState<Boolean>,
    val notifyPrompted: MutableState<Boolean>,
    val scope: CoroutineScope,
    val sessionStore: ActivityResultLauncher<*>,
) {

    fun onRoute(route: NavDestination) {
        // Log each route entry with a timestamp.
        Log.i("QxNav", "route=${route.route ?: "?"} at=${System.currentTimeMillis()}")
        // Perf marks name the screen they were taken on: the route up to its first "/" (ScreenCoroutine 0).
        route.route?.let { name ->
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = ScreenCoroutine(name, null, 0) as suspend CoroutineScope.() -> Unit)
        }
        if (route.route == "home") {
            // homeShown is set before any other check. A later home visit therefore skips the
            // biometric offer even if this visit posted nothing.
            if (!homeShown.value) {
                homeShown.value = true
                // With no signed-in user the id falls back to 0, which fails the userId > 0 test.
                val userId = Session.me.value?.id ?: 0
                if (userId > 0 && QxBio.available(this.context)) {
                    val sealed = QxBio.sealed(this.context)
                    // The offer is posted only when no sealed credential belongs to this user and
                    // this user has not declined. A sealed credential for a different uid still
                    // allows it.
                    if (!(sealed != null && sealed.uid == userId) && !QxBio.declined(
                            this.context,
                            userId
                        )
                    ) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            n_2(22, this.context, this.bioPrompted),
                            3500L
                        )
                    }
                }
            }
        }
        if (route.route == "home") {
            // The permission is asked only on API 33 or later. 0 is
            // PackageManager.PERMISSION_GRANTED, so any other result means it is not yet granted.
            if (!this.notifyPrompted.value && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                    this.context,
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                // Set before posting, so repeated home visits do not queue more delayed requests.
                this.notifyPrompted.value = true
                Handler(Looper.getMainLooper()).postDelayed(
                    n_2(this.context, scope, sessionStore),
                    8000
                )
            }
        }
    }
}
