/*
 * Carries text between view nodes and Android's view translation service. buildTranslationRequests
 * reads each requested node's texts and sends the consumer one request per node.
 * onTranslationResults takes the responses back and, on the main thread, feeds each translated
 * text to the matching node's text action. Nodes are looked up by id in RouteHelpers.nodes(), and
 * a node that lacks the needed data is skipped.
 */
package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.media3.common.n_2
import capture.CapturePipeline
import properties.ActionEntry
import properties.ActionKeys
import properties.WorkerThreadFactory
import text.TextSpan
import java.util.function.Consumer

/**
 * View-tree text extraction, translation-request building, and response dispatch for [RouteHelpers].
 */
object ViewTranslator {
    /**
     * A missing response, text, node, severity or action skips only that entry, and the loop
     * continues.
     */
    fun dispatchTranslationResponses(
        connectionProxyFactory: RouteHelpers,
        response: LongSparseArray<*>
    ) {
        for (i in 0..<response.size()) {
            // The key is the node id; toInt keeps only its low 32 bits for the nodes() lookup.
            val value = response.keyAt(i)
            val viewTranslationResponse = response.get(value) as ViewTranslationResponse?
                ?: continue
            val text =
                androidx.media3.exoplayer.audio.a_2.m(viewTranslationResponse)?.text ?: continue
            val a2 = (connectionProxyFactory.nodes().get(value.toInt()) as CapturePipeline?)?.severity
                ?: continue
            val translate =
                a2.config.map[ActionKeys.textAction] as ActionEntry<*>?
                    ?: continue
            val b = translate.action as ((TextSpan) -> Boolean)?
                ?: continue
            // The action's Boolean result is discarded.
            b(TextSpan(6, text.toString(), null))
        }
    }

    fun buildTranslationRequests(
        connectionProxyFactory: RouteHelpers,
        longArray: LongArray,
        intArray: IntArray,
        consumer: Consumer<ViewTranslationRequest>
    ) {
        for (j in longArray) {
            val a =
                (connectionProxyFactory.nodes().get(j.toInt()) as CapturePipeline?)?.severity
                    ?: continue
            androidx.media3.exoplayer.audio.a_2.r()
            val builder =
                androidx.media3.exoplayer.audio.a_2.n(
                    connectionProxyFactory.view.autofillId,
                    a.id
                )
            // A node without a texts entry gets no request.
            val joinedTexts =
                (a.config.map[WorkerThreadFactory.texts] as List<*>?)
                    ?.let { android.support.v4.media.session.b_2.D(it, "\n", null, 62) }
                    ?: continue
            androidx.media3.exoplayer.audio.a_2.z(
                builder,
                TranslationRequestValue.forText(TextSpan(6,
                    joinedTexts as String, null)))
            // Requests are emitted in longArray order, one per node that passed the checks.
            consumer.accept(builder.build())
        }
    }

    fun onTranslationResults(
        routeHelpers: RouteHelpers,
        array: LongSparseArray<ViewTranslationResponse>
    ) {
        // Below Android S the responses are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Dispatch reaches into view state, so calls from other threads are posted to the
            // view's UI queue instead.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                dispatchTranslationResponses(routeHelpers, array)
            } else {
                routeHelpers.view.post(n_2(28, routeHelpers, array))
            }
        }
    }

}
