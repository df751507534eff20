package com.talvovia.app2.telemetry

import android.content.Intent
import android.os.Build
import androidx.navigation.NavController
import app.api.ApiClient
import app.api.CachePolicy
import com.talvovia.app2.MainActivity
import com.talvovia.app2.data.Session
import com.talvovia.app2.room.RoomViewModel
import com.talvovia.app2.room.RoomUiState
import app.ui2.RoomSelectAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.BannerComposables

object RoomTelemetryRepository {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var devTestRun = ""
    private var devTestToken = ""
    private var devTestJob: Job? = null

    fun handleDevTestIntent(activity: MainActivity, intent: Intent?) {
        intent ?: return
        val cmd = intent.getStringExtra("qx_devtest") ?: return
        intent.getStringExtra("qx_devtest_run")?.let { devTestRun = it }
        intent.getStringExtra("qx_devtest_token")?.let { devTestToken = it }
        if (devTestToken.isBlank() || devTestRun.isBlank()) return
        val roomId = intent.getIntExtra("qx_devtest_room", 0)
        val targetUid = intent.getIntExtra("qx_devtest_uid", 0)
        intent.removeExtra("qx_devtest")
        devTestJob?.cancel()
        devTestJob = scope.launch { runDevTestCommand(activity, cmd, roomId, targetUid) }
    }

    private fun checkOnce(check: () -> Any?): Boolean =
        try {
            check() == true
        } catch (e: Throwable) {
            false
        }

    suspend fun pollUntil(timeoutMs: Long, check: () -> Any?): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (checkOnce(check)) return true
            delay(250L)
        }
        return checkOnce(check)
    }

    suspend fun reportStep(event: String, ok: Boolean, detail: String) {
        try {
            ApiClient.sendDevTestStep(devTestRun, event, ok, detail)
        } catch (ignored: Throwable) {
            /* step reporting is best-effort */
        }
    }

    suspend fun returnToPartyHome(model: RoomViewModel, nav: NavController, label: String) {
        model.leaveRoomCompletely()
        nav.navigate("party") { launchSingleTop = true }
        delay(1500L)
        val partyOk = nav.currentDestination?.route == "party"
        BannerComposables.navigateTo(nav, "home")
        delay(1500L)
        val homeOk = nav.currentDestination?.route == "home"
        val ok = partyOk && homeOk
        reportStep(label, ok, "party=$partyOk home=$homeOk route=${nav.currentDestination?.route}")
    }

    suspend fun runDevTestCommand(activity: MainActivity, cmd: String, roomId: Int, uid: Int) {
        if (!pollUntil(10000L) { activity.roomViewModel != null && activity.navigator != null }) {
            reportStep("error_${cmd}", false, "app not ready")
            return
        }
        val vm = activity.roomViewModel!!
        val nav = activity.navigator!!
        // Switch to the test account only when another token is active
        if (Session.token != devTestToken) {
            Session.testBegin(devTestToken)
            CachePolicy.cache.clear()
            var loggedIn = false
            for (attempt in 0 until 12) {
                ApiClient.getMe().onSuccess { response -> response.user?.let { Session.setMe(it) } }
                if ((Session.me.value?.id ?: 0) > 0 && (Session.me.value?.username?.contains("zzdt") == true)) {
                    loggedIn = true; break
                }
                delay(800L)
            }
            if (loggedIn) {
                delay(1200L)
                if (Session.me.value?.username?.contains("zzdt") != true) {
                    ApiClient.getMe().onSuccess { response -> response.user?.let { Session.setMe(it) } }
                }
            }
            val onboarded = Session.me.value?.onboarded == true
            val loginOk = loggedIn && onboarded
            reportStep("login", loginOk, "uid=${Session.me.value?.id ?: 0} user=${Session.me.value?.username ?: "?"} onboarded=$onboarded")
            if (!loginOk) return
        }

        val stateOf = RoomStateSource(vm, 0)
        when (cmd) {
            "login" -> return

            // ── HOST: create a video live and go on stage ──
            "host_create_video" -> {
                val created = ApiClient.createRoom(
                    mapOf(
                        "name" to "Device test",
                        "kind" to "video",
                        "category" to "casual",
                        "type" to "private",
                        "topic" to "",
                        "mic_seats" to "8",
                        "seat_layout" to "1",
                        "free_seat" to "0",
                        "defer_push" to "1",
                    ),
                )
                val newRoomId = created.getOrNull()?.id ?: 0
                if (newRoomId <= 0) {
                    reportStep("host_live", false, "create failed: ${created.getOrNull()?.error ?: ""}")
                    return
                }
                nav.navigate("room/$newRoomId")
                val entered = pollUntil(15000L, RoomSelectAction(stateOf, newRoomId, 2))
                if (entered) vm.goOnStage(false)
                val ok = entered && pollUntil(25000L, RoomStatePredicate(stateOf, 0))
                reportStep("host_live", ok, "room=$newRoomId entered=$entered")
            }

            // ── HOST: accept the guest's join request and wait for them to be on stage ──
            "host_accept" -> {
                val awaiting = pollUntil(20000L, RoomFlagPredicate(stateOf, 2))
                val req = (stateOf() as RoomUiState).requests.firstOrNull()
                if (!awaiting || req == null) { reportStep("host_sees_guest", false, "no request arrived"); return }
                vm.acceptRequest(req)
                val seated = pollUntil(30000L, JoinRequestPredicate(stateOf, req, 0))
                reportStep("host_sees_guest", seated, "uid=${req.uid}")
            }

            // ── HOST: the guest got their mic on; verify this device sees that ──
            "host_sees_mic_on" -> {
                val seen = pollUntil(15000L, RoomPredicate(stateOf, uid, 0))
                reportStep("host_sees_mic_on", seen, "uid=$uid")
            }

            // ── HOST: kick the guest off stage ──
            "host_kick_guest" -> {
                vm.kickGuest(uid)
                val kicked = pollUntil(10000L, RoomPredicate(stateOf, uid, 1))
                reportStep("host_kicked_guest", kicked, "uid=$uid")
            }

            // ── HOST: mute the guest's stage seat ──
            "host_mute_guest" -> {
                vm.muteStage(uid, true)
                val muted = pollUntil(10000L, RoomPredicate(stateOf, uid, 4))
                reportStep("host_mute_guest", muted, "muted=$muted")
            }

            // ── GUEST: open the host's room and ask to join the stage ──
            "guest_join" -> {
                nav.navigate("room/$roomId")
                val entered = pollUntil(15000L, RoomPredicate(stateOf, roomId, 2))
                val connected = entered && pollUntil(15000L, RoomStatePredicate(stateOf, 1))
                if (connected) vm.askToJoin(false)
                val asked = connected && pollUntil(10000L, RoomStatePredicate(stateOf, 3))
                reportStep("guest_requested", asked, "room=$roomId entered=$entered connected=$connected")
            }

            // ── GUEST: turn the mic on and wait until it shows ──
            "guest_mic_on" -> {
                vm.setMic(true)
                val micOn = pollUntil(10000L, RoomFlagPredicate(stateOf, 6))
                reportStep("guest_mic_on", micOn, "")
            }

            // ── HOST: accept the guest's new join request and wait for them to be on stage ──
            "host_accept_again" -> {
                val awaiting = pollUntil(20000L, RoomFlagPredicate(stateOf, 5))
                val req = (stateOf() as RoomUiState).requests.firstOrNull()
                if (!awaiting || req == null) { reportStep("host_sees_rejoined_guest", false, "no request arrived"); return }
                vm.acceptRequest(req)
                val onStage = pollUntil(30000L, JoinRequestPredicate(stateOf, req, 1))
                reportStep("host_sees_rejoined_guest", onStage, "uid=${req.uid} tiles=${(stateOf() as RoomUiState).tiles.size}")
            }

            // ── HOST: verify the guest is seen again ──
            "host_check_guest" -> {
                val seen = pollUntil(25000L, RoomPredicate(stateOf, uid, 3))
                reportStep("host_sees_guest_again", seen, "uid=$uid tiles=${(stateOf() as RoomUiState).tiles.joinToString { "${it.uid}" }}")
            }

            "host_end_and_home" -> {
                val roomId = (stateOf() as RoomUiState).entry?.room?.id ?: roomId
                vm.endRoom()
                val ended = pollUntil(10000L, RoomFlagPredicate(stateOf, 0))
                val summary = try { vm.liveSummary(roomId) } catch (ignored: Throwable) { null }
                val ok = ended && summary != null
                reportStep("ended_summary", ok, "ended=$ended summary=${summary != null}")
                returnToPartyHome(vm, nav, "host_back_to_party_home")
            }

            // ── HOST: unmute the guest's stage seat ──
            "host_allow_guest" -> {
                vm.muteStage(uid, false)
                delay(1500L)
                reportStep("host_allow_guest", true, "uid=$uid · the guest must turn the mic on")
            }

            // ── GUEST: leave the stage (step down), then ask to rejoin ──
            "guest_leave_rejoin" -> {
                vm.stepDown()
                val down = pollUntil(8000L, RoomFlagPredicate(stateOf, 4))
                delay(2000L)
                vm.askToJoin(false)
                val asked = down && pollUntil(10000L, RoomStatePredicate(stateOf, 4))
                reportStep("guest_rejoin_requested", asked, "down=$down")
            }
            "guest_cam_cycle" -> {
                vm.setCamera(false)
                val off = pollUntil(8000L, RoomFlagPredicate(stateOf, 3))
                delay(4000L)
                vm.setCamera(true)
                val on = pollUntil(15000L, RoomStatePredicate(stateOf, 2))
                reportStep("guest_cam_back", off && on, "off=$off on=$on")
            }

            // ── GUEST: detect the host ended the live; return to the Party home ──
            "guest_after_end" -> {
                val saw = pollUntil(25000L, RoomFlagPredicate(stateOf, 1))
                reportStep("guest_saw_end", saw, "")
                returnToPartyHome(vm, nav, "guest_back_to_party_home")
            }

            "finish" -> {
                reportStep("finished", true, "device=${Build.MODEL}")
                Session.testEnd()
                CachePolicy.cache.clear()
                try { nav.navigate("home") { launchSingleTop = true } } catch (ignored: Throwable) {}
            }

            else -> reportStep("error_${cmd}", false, "unknown command")
        }
    }
}
