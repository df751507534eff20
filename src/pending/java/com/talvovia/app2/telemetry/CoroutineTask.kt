/*
 * Runs one of several suspend bodies chosen by kind, casting input to whatever that branch needs.
 * Most branches forward to a single call on the cast input; the others loop on sampling or
 * signals, move a slot position, or collect a flow or event stream. Apart from the last branch,
 * which returns its callback's result, run returns Unit when a branch ends.
 */
package com.talvovia.app2.telemetry

import actions.ActionRequest
import androidx.lifecycle.q_2
import app.api.ApiClient
import app.api.getPost
import channels.ChannelHolder
import collectors.StateCollector
import com.talvovia.app2.data.Qeeper
import com.talvovia.app2.data.ServedAd
import com.talvovia.app2.data.StoryFull
import feed.FeedCollector
import feed.FeedHolder
import flows.EventFlow
import flows.FlowBuilders
import frames.FrameCallback
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import lifecycle.LifecycleOwnerHolder
import lists.SlotHolder
import producers.ValueProducer
import receivers.ReceiverHolder
import runtime.RuntimeSupport
import theme.Dimens
import transforms.FeedTransform
import ui.ChannelSource
import ui.DimensHolder
import ui.FrameTick
import ui.StateHolder
import ui.UiSession

/** Suspend body selected by [kind]; [label] carries the target index for kind 2. */
class CoroutineTask(
    private val kind: Int,
    private val input: Any? = null,
    private val label: Int = 0,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: Any?): Any? {
        when (kind) {
            // Samples the metrics window every 250 ms until cancelled.
            0 -> while (true) {
                try {
                    // A failing sample is reported and the loop keeps going; cancellation surfaces
                    // from delay, which sits outside the try.
                    MetricsWindow.recordSample()
                } catch (e: Throwable) {
                    VideoTelemetry.reportProbeFailure("fine", e)
                }
                delay(250)
            }

            1 -> with(input as ActionRequest) { action(this) }
            2 -> {
                val holder = input as SlotHolder
                val position = holder.position
                // The animator is reset only when the position is not already at the target index
                // with offset 0.
                if (position.index.intValue() != label || position.offset.intValue() != 0) {
                    holder.animator.reset()
                }
                position.request(label, 0)
                position.lastKey = null
                holder.remeasurer?.refresh()
            }
            // The lambda from q_2 runs in a child scope, so run resumes only after it and its
            // children finish.
            3 -> coroutineScope(
                q_2(input as LifecycleOwnerHolder, null, 5) as suspend CoroutineScope.() -> Unit
            )
            // The results of these calls are discarded, and run still returns Unit.
            4 -> ApiClient.fetchBasic(input as String)
            5 -> ApiClient.sendAdEvent((input as ServedAd).id, "click").onSuccess { it.jade }
            6 -> ApiClient.getPost((input as Qeeper).id)
            7 -> ApiClient.markStorySeen((input as StoryFull).id)
            8 -> {
                val holder = input as FeedHolder
                FlowBuilders.mapLatest(
                    RuntimeSupport.observe(ValueProducer(holder, 10)),
                    FeedTransform(holder, null, 13),
                ).collect(FeedCollector(holder))
            }
            9 -> ChannelHolder.pump(input as ChannelHolder)
            10 -> (input as ReceiverHolder).await()
            11 -> {
                // These three refs start empty and are shared with the collector, so state can
                // carry across events.
                val phase = Ref.ObjectRef<Any?>()
                val fallback = Ref.ObjectRef<Any?>()
                val idleMs = Ref.ObjectRef<Any?>()
                val holder = input as StateHolder
                val events = holder.store.events
                EventFlow.collect(events, StateCollector(phase, fallback, idleMs, holder, 2))
            }
            12 -> Dimens.syncTheme(input as DimensHolder, null)
            // Waits for each signal, then updates the session on the next frame.
            13 -> {
                val source = input as ChannelSource
                // This first receive blocks before the loop starts, so nothing runs until a signal
                // arrives.
                source.signals?.receive()
                while (true) {
                    if (source.session != null) {
                        // The session is checked before waiting for a frame and read again
                        // afterwards, since it may have been cleared in the meantime.
                        RuntimeSupport.frameClock(coroutineContext)
                            .withFrame(FrameCallback(FrameTick.DEFAULT, 3))
                        source.session?.let { (it as UiSession).update() }
                    }
                    source.signals?.receive()
                }
            }
            else -> {
                // Waits about one 16 ms frame, then passes the current nanosecond time to input
                // and returns its result.
                delay(16)
                return (input as (Long) -> Any?)(System.nanoTime())
            }
        }
        return Unit
    }
}
