package app.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.ContextCompat
import com.talvovia.app2.data.CdCountry
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.QxBio
import app.actions.ActionContinuation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messaging.DmMessageJob

// The rest of app.ui2.PermissionActionTask: kinds 0-3 and 6-8 with their constructors are in the build
// (src/main/java/app/ui2/PermissionActionTask.kt; kind 3 is the DM menu's Unsend); kinds 4, 5 and the else
// branch (camera, kind 9) wait on launchTask, ActionContinuation2 kind 18 and launchCameraCapture (declared nowhere).
/** Click handler whose work is picked by [kind]; [flag] is the state most of the branches update. */
class PermissionActionTask : () -> Unit {
    /**
     * Each constructor fixes which kinds it serves. Kind 9 and any kind without a branch run the
     * camera else branch. The type of flag differs by branch: Boolean, String or nullable.
     */
    val kind: Int
    val flag: MutableState<*>
    val target: Any?
    val payload: Any?
    val extra: Any?

    constructor(
        context: Context,
        target: ActivityResultLauncher<String>,
        flag: MutableState<*>,
        extra: ActivityResultLauncher<String>,
    ) {
        kind = 9
        payload = context
        this.target = target
        this.flag = flag
        this.extra = extra
    }

    override fun invoke() {
        val kind = this.kind
        val flag = this.flag
        val unit = Unit
        val extra = this.extra
        val target = this.target
        val payload = this.payload
        when (kind) {
            4 -> {
                launchTask(payload as kotlinx.coroutines.CoroutineScope, extra as Int?, flag, target as MutableState<*>)
                unit
            }
            5 -> {
                val session = payload as kotlinx.coroutines.CoroutineScope
                val response = extra as ProfileResponse
                val v = target as MutableState<*>
                session.launch(block = ActionContinuation2(response, flag, v, null, 18))
                unit
            }
            else -> {
                val context = payload as Context
                val handle = target as ActivityResultLauncher<String>
                val handle1 = extra as ActivityResultLauncher<String>
                // A result of 0 means the camera permission is granted. Otherwise the permission
                // is requested and no capture starts here.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    launchCameraCapture(context, flag, handle1)
                } else {
                    handle.launch("android.permission.CAMERA")
                }
                unit
            }
        }
    }
}
