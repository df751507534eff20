@file:JvmName("QualityLabScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2.qualitylab

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log

// The lab's run actions (QualityLabAction kinds 0-4) over its view model.

/** Starts the run: enters the lab state's room with its config (one-shot, as the screen's own enter). */
fun startRun(model: QualityLabViewModel): Any {
    val s = model.s.value
    model.enter(s.roomId, s.config)
    return Unit
}

/** Stops the run: leaves the room (a host ends it). */
fun stopRun(model: QualityLabViewModel): Any {
    model.leave()
    return Unit
}

/** Runs again: a full reconnect with the current config. */
fun retry(model: QualityLabViewModel): Any {
    model.reconfigure(model.s.value.config)
    return Unit
}

/** Clears the sampled publisher/subscriber stats and the last error. */
fun clearResults(model: QualityLabViewModel): Any {
    model.clearStats()
    return Unit
}

/** The readout as one text: logged under the lab's tag and put on the clipboard. */
fun exportReport(model: QualityLabViewModel): Any {
    val s = model.s.value
    val pub = s.pub
    val sub = s.sub
    val report = buildString {
        appendLine("room=${s.roomId} ${s.config.tag} ${if (s.isHost) "HOST" else "GUEST"} live=${s.live} recon=${s.reconnects}")
        appendLine("PUB codec=${pub.codec} enc=${pub.encImpl} cap=${pub.capW}x${pub.capH} enc=${pub.encW}x${pub.encH}@${"%.1f".format(pub.fps)}")
        appendLine("  tgt=${pub.targetKbps}k act=${pub.actualKbps}k avail=${pub.availOutKbps}k qp=${"%.1f".format(pub.qp)} limit=${pub.qualityLimit}")
        appendLine("  rtt=${"%.0f".format(pub.rttMs)} loss=${"%.1f".format(pub.lossPct)}% jit=${"%.0f".format(pub.jitterMs)} n/p/f=${pub.nack}/${pub.pli}/${pub.fir}")
        appendLine("SUB dec=${sub.decImpl} ${sub.decW}x${sub.decH}@${"%.1f".format(sub.fps)} recv=${sub.recvKbps}k")
        append("  frecv=${sub.framesReceived} fdec=${sub.framesDecoded} fdrop=${sub.framesDropped} freeze=${sub.freezeCount}/${"%.0f".format(sub.freezeMs)}ms")
        s.error?.let { append("\n").append(it) }
    }
    Log.i(QualityLabViewModel.TAG, report)
    val app = model.getApplication<android.app.Application>()
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
        ?.setPrimaryClip(ClipData.newPlainText("quality lab", report))
    return report
}
