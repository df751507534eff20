/*
 * Dispatches many UI callbacks through one object: a constructor stores four captured values and a
 * kind number, and invoke casts those values and its argument according to kind before running the
 * matching body. Kinds 1–3, 8, 10 and the fallback write to telemetry frames or Compose state, and
 * kinds 4–7 add rows to a LazyListScope. Kinds 3, 10 and the fallback launch coroutines on a
 * captured scope. Each value must sit in the slot its kind expects, because all casts happen
 * inside invoke, so a mismatch only fails when the callback fires.
 */
package com.talvovia.app2.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.talvovia.app2.telemetry.EncoderStats
import com.talvovia.app2.telemetry.FrameSample
import com.talvovia.app2.telemetry.Histogram
import com.talvovia.app2.telemetry.TelemetryHub
import contenttypes.ContentTypeLambda
import itemtypes.ItemTypeLambda
import jobs.BytesJob
import keys.KeyLambda
import rows.RowContent
import screens.AttachPhase
import app.ui2.ComposableRenderer
import app.ui2.ComposableSectionLambda
import app.ui2.IncomingDetailsContent
import app.ui2.IndexedInvoker
import screens.ItemMapper
import app.ui2.ListItemRenderer
import app.ui2.OrderCardContent
import app.ui2.ReactionLoader
import app.ui2.ScreenComposables
import app.ui2.WalletScreens
import tasks.BackgroundJob
import javax.crypto.Cipher
import kotlinx.coroutines.launch

// The rest of LambdaDispatcher: kinds 0 and 9 and the two general constructors are in the build
// (src/main/java/com/talvovia/app2/data/LambdaDispatcher.kt).
/** One function object shared by several UI callbacks; [kind] picks the body that [invoke] runs. */
class LambdaDispatcher : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke; any value other than 1–8 and 10 reaches the else branch, which
     * treats the slots as a reaction toggle.
     */
    @JvmField val kind: Int
    /**
     * The four slots hold captured values whose types depend on kind; the branches do not give a
     * slot the same role, so each branch casts them afresh.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(leaderboard: LeaderboardResponse, onOpenCity: Function1<*, *>, tab: String, selectedCity: MutableState<*>) {
        // Always builds kind 4, with the leaderboard in first and the selected-city state in
        // fourth, which is where branch 4 reads them.
        kind = 4
        first = leaderboard
        second = onOpenCity
        third = tab
        fourth = selectedCity
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 (the fingerprint prompt's success, QxBio.sealAndStore) is in the build: src/main/java/com/talvovia/app2/data/LambdaDispatcher.kt.
        1 -> { val h = second as Histogram; val p95 = third as Histogram; val s = first as EncoderStats; val b = fourth as Histogram; val frame = p1 as FrameSample
                frame.elapsedMs = TelemetryHub.getElapsedMs()
                // Derives frames per second from the median frame time in h: a p50 of 20 ms gives
                // 1000 / 20 = 50, and an empty histogram or a zero median gives 0 instead of a
                // division by zero.
                frame.fps = if (h.count > 0L && h.p50 > 0f) 1000f / h.p50 else 0f
                // Both percentiles come from the third slot, not from h.
                frame.p50 = p95.p50
                frame.p95 = p95.p95
                // Absent encoder values become 0 here, while absent width, height, level and fps
                // report below become NaN.
                frame.encodeMs = s.encodeMs ?: 0f
                frame.decodeMs = s.decodeMs ?: 0f
                frame.bitrate = s.bitrate ?: 0f
                frame.qualityMs = s.qualityMs ?: 0f
                // Bitrate, round-trip time and loss are all taken from the one bitrateSample read
                // into net.
                val net = TelemetryHub.bitrateSample
                frame.bitrateKbps = net.bitrate
                frame.rtt = net.rtt
                frame.loss = net.loss
                frame.pending = b.p50
                frame.filterState = TelemetryHub.filterState.bitrate
                frame.frameCount = s.frameCount ?: 0L
                frame.droppedCount = s.droppedCount ?: 0L
                frame.sequence = s.sequence ?: 0L
                val cr = TelemetryHub.codecReport
                frame.width = cr.width ?: Float.NaN
                frame.height = cr.height ?: Float.NaN
                frame.codec = cr.codec ?: ""
                frame.profile = s.profile ?: ""
                frame.level = s.level ?: Float.NaN
                frame.fpsReport = s.fpsReport ?: Float.NaN
                frame.bitrateMbps = cr.bitrateMbps ?: 0
                frame.hardware = cr.hardware ?: ""
                Unit }
        2 -> { val items = second as List<Pair<*, *>>; val city = third as MutableState<String>; val pickerOpen = first as MutableState<Boolean>; val cityPicked = fourth as MutableState<String?>; val name = p1 as String
                // The typed name and the picker flag are set before the lookup, so both update
                // even when no pair matches.
                city.value = name; pickerOpen.value = true
                // Stores the first item of the first pair whose second item equals the name
                // ignoring case; for example "lyon" matches ("L1", "Lyon") and stores "L1", while
                // no match or a null first item stores an empty string.
                cityPicked.value = items.firstOrNull { (it.second as String?).equals(name, ignoreCase = true) }?.first as String? ?: ""
                Unit }
        3 -> { val refineError = second as MutableState<String?>; val verifyStatus = third as MutableState<String>; val scope = first as kotlinx.coroutines.CoroutineScope; val telemetry = fourth as MutableState<String?>; val s2 = p1 as AdsResponse
                refineError.value = null
                val st = s2.status
                // Only "active" and "rejected" get their own text; rejected lists just the reasons
                // whose level is "decline", joined with " · ", and any other status shows the
                // waiting text.
                val msg = if (st == "active") "✅ Approved · live"
                          else if (st == "rejected") "Still declined: " + s2.reasons.filter { it.level == "decline" }.joinToString(" · ", transform = ItemMapper(0) as (AdReason) -> CharSequence)
                          else "⏳ Waiting for a person"
                verifyStatus.value = msg
                // Runs after verifyStatus is written, so the state it receives already holds the
                // new message.
                WalletScreens.launchTelemetry(scope, telemetry, verifyStatus)
                Unit }
        4 -> { val lb = first as LeaderboardResponse; val onOpenCity = second as Function1<Any?, Unit>; val tab = third as String; val selectedCity = fourth as MutableState<String>; val lb_ = p1 as LazyListScope
                // The header section is added before the top rows, so it appears above them.
                f0.s_2.a(lb_, null, h1.a_2(-2127276337, ComposableSectionLambda(lb, onOpenCity, tab, 2), true), 3)
                val rows = lb.rows
                // Takes three rows only when there are at least three: with five rows three are
                // shown, but with two rows take(0) gives an empty list and no top rows are added.
                val topFound = rows.take(if (lb.rows.size >= 3) 3 else 0)
                val key = KeyLambda(29)
                val size = topFound.size
                (lb_ as f0.i_2).O(size, IndexedInvoker(key, topFound, 5), ItemTypeLambda(7, topFound), h1.a_2(-632812321, ListItemRenderer(topFound, onOpenCity, tab, selectedCity, 0), true))
                Unit }
        5 -> { val settings = second as SettingsResponse; val countrySearch = third as MutableState<String>; val countryCode = first as MutableState<String>; val countryName = fourth as MutableState<String>; val settingsLazy = p1 as LazyListScope
                // A blank query keeps every country; otherwise a country stays when its name or
                // code contains the query ignoring case, so "de" matches code "DE" and any name
                // containing "de".
                val filteredCountries = settings.countries.filter {
                    // The query is read from the state once per country, inside the filter.
                    val q = countrySearch.value
                    q.isBlank() || it.name.contains(q, ignoreCase = true) || it.code.contains(q, ignoreCase = true) }
                val key = ItemMapper(27)
                // The filtered list, not settings.countries, supplies the count, keys, content
                // types and rows, so they always agree.
                val size = filteredCountries.size
                (settingsLazy as f0.i_2).O(size, IndexedInvoker(key, filteredCountries, 16), ContentTypeLambda(filteredCountries, 10), h1.a_2(-632812321, RowContent(filteredCountries, countryCode, countryName, 2), true))
                Unit }
        6 -> { val items = third as List<*>; val onOpen = second as Function1<Any?, Unit>; val tab = first as MutableState<String>; val onEdit = fourth as Function2<*, *, *>; val itemsLazy = p1 as LazyListScope
                val key = ItemMapper(28)
                val size = items.size
                (itemsLazy as f0.i_2).O(size, IndexedInvoker(key, items, 28), ItemTypeLambda(26, items), h1.a_2(-632812321, ListItemRenderer(items, onOpen, tab, onEdit), true))
                Unit }
        7 -> { val incoming = third as RrIncoming; val onAccept = second as Function1<Any?, Unit>; val roomName = first as MutableState<String>; val roomUsername = fourth as MutableState<String>; val pop = p1 as LazyListScope
                // Sections are added in a fixed order: summary, details, attach phase, then either
                // the empty-orders placeholder or one card per order.
                f0.s_2.a(pop, null, h1.a_2(-538208920, ComposableRenderer(incoming, 20), true), 3)
                f0.s_2.a(pop, null, h1.a_2(1822202335, IncomingDetailsContent(onAccept, incoming, 1), true), 3)
                f0.s_2.a(pop, null, h1.a_2(937466528, AttachPhase(3, roomName, roomUsername), true), 3)
                if (incoming.orders.isEmpty()) { f0.s_2.a(pop, null, ScreenComposables.emptyOrders, 3) }
                incoming.orders.forEach { order: RrInOrder ->
                    f0.s_2.a(pop, null, h1.a_2(1268468442, OrderCardContent(onAccept, order, 1), true), 3) }
                Unit }
        8 -> { val tabIndex = second as MutableState<Int>; val ny = third as MutableState<String>; val spb = first as MutableState<String>; val la = fourth as MutableState<String>; val value = p1 as String
                // Routes the value by tab: index 0 writes ny, 1 writes spb, and any other index
                // writes la.
                val selectedIndex = WalletScreens.readSelectedIndex(tabIndex)
                if (selectedIndex == 0) ny.value = value
                else if (selectedIndex == 1) spb.value = value
                else la.value = value
                Unit }
        // Kind 9 (the fingerprint switch's sealing result) is in the build: src/main/java/com/talvovia/app2/data/LambdaDispatcher.kt.
        10 -> { val scope = second as kotlinx.coroutines.CoroutineScope; val bitmap = third as MutableState<Bitmap?>; val looked = first as MutableState<Boolean>; val positionsIdx = fourth as MutableState<Int?>; p1 as ByteArray
                // runCatching turns a decode exception into null, and decodeByteArray returns null
                // for bytes it cannot decode, so bad input clears the bitmap.
                bitmap.value = runCatching { BitmapFactory.decodeByteArray(p1, 0, p1.size) }.getOrNull()
                WalletScreens.setFlagState(looked, true)
                // The flag is set and the index cleared before the job starts with the same bytes
                // and both states.
                positionsIdx.value = null
                scope.launch(block = BytesJob(p1, looked, positionsIdx, null, 22))
                Unit }
        else -> { val scope = second as kotlinx.coroutines.CoroutineScope; val reactBusy = third as MutableState<Boolean>; val reactSeq = first as MutableIntState; val post = fourth as Post
                // While reactBusy is true a call does nothing; otherwise it marks busy, raises the
                // sequence by one (4 becomes 5) and only then launches the loader.
                if (!reactBusy.value) { reactBusy.value = true; WalletScreens.setIntState(reactSeq.intValue + 1, reactSeq); scope.launch(block = ReactionLoader(post, reactBusy, reactSeq, null, 1)) }
                Unit } }

    /**
     * Stores the values and kind without checking them; a value in the wrong slot only fails at
     * its cast in invoke.
     */
    constructor(second: Any?, third: Any?, first: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
    }

    /**
     * Fills the same slots, but the compiler requires second to be a function and first a
     * MutableState.
     */
    constructor(third: Any?, second: Function1<*, *>, first: MutableState<*>, fourth: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
        this.fourth = fourth
    }
}
