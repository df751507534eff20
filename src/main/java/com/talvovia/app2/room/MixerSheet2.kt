/*
 * Builds the mixer sheet's body as a composable function object that the caller invokes with a
 * ColumnScope. It reads its current values from state holders that the caller passes in, and each
 * control writes changes back through a callback. The companion helpers share one pattern: they
 * store the new value in its state holder first and then hand it to the MusicEngine. The mic-gain,
 * effect, equalizer and voice helpers also call model.attachMusic() afterwards, while the
 * music-gain and monitor helpers do not.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Content of the mixer bottom sheet: volumes, monitoring and audio effects. */
internal class MixerSheet2(
    private val engine: MusicEngine,
    private val model: RoomViewModel,
    private val state: RoomUiState,
    private val micV: MutableFloatState,
    private val musV: MutableFloatState,
    private val mon: MutableState<Boolean>,
    private val fx: MutableState<String>,
    private val eq: MutableState<String>,
    private val voice: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Recomposes whenever any state holder it reads changes, so each slider, switch and option row
     * always shows the latest stored value.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The column scrolls vertically so that all six controls and the status line stay
        // reachable when the sheet is shorter than its content, and the 24dp bottom padding keeps
        // the last line clear of the sheet edge.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(0.dp, 0.dp, 0.dp, 24.dp), content = {
            SheetTitle("Mixer", "Applies to what the room hears from you")
            MixSlider(
                "Mic volume",
                micV.floatValue, 0f..2f,
                ContextCallbackLambda(engine, model, micV) as (Float) -> Unit,
            )
            MixSlider(
                "Music volume",
                musV.floatValue, 0f..1.5f,
                { f: Float ->
                    setMusicGain(engine, musV, f)
                },
            )
            Row2(
                "Hear the music myself",
                "Monitor through the phone speaker or earphones",
                null, mon.value,
                { z: Boolean ->
                    setMonitor(engine, mon, z)
                },
                null,
            )
            MixRow(
                "Music effect",
                listOf(
                    Pair("original", "Original"),
                    Pair("reverb", "Reverb"),
                    Pair("concert", "Live Concert"),
                    Pair("ktv", "KTV"),
                    Pair("ethereal", "Ethereal"),
                ),
                fx.value,
                EngineCallbackLambda(engine, model, fx, 0) as (String) -> Unit,
            )
            MixRow(
                "Equalizer",
                listOf(
                    Pair("none", "None"),
                    Pair("electronic", "Electronic"),
                    Pair("rock", "Rock"),
                    Pair("bass", "Bass"),
                    Pair("vocal", "Vocal"),
                ),
                eq.value,
                EngineCallbackLambda(engine, model, eq, 1) as (String) -> Unit,
            )
            MixRow(
                "Voice changer",
                listOf(
                    Pair("normal", "Normal"),
                    Pair("deep", "Deep"),
                    Pair("chipmunk", "Chipmunk"),
                    Pair("robot", "Robot"),
                ),
                voice.value,
                EngineCallbackLambda(engine, model, voice, 2) as (String) -> Unit,
            )
            Text(
                if (state.micOn) "Live on your mic" else "Your mic is off · the mixer applies once you open it",
                modifier = Modifier.padding(16.dp, 4.dp),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 11.sp,
            )
        })
    }

    /**
     * Each helper writes its state holder before calling the engine, so the UI shows the new value
     * even if the engine call does not return normally.
     */
    companion object {
        /**
         * For example, f = 1.5 stores 1.5 in micV, sets the engine's mic gain to 1.5 and then
         * calls model.attachMusic(); the slider range in invoke limits f to 0 to 2.
         */
        fun setMicGain(engine: MusicEngine, model: RoomViewModel, micV: MutableFloatState, f: Float): Unit {
            micV.floatValue = f
            engine.setMicGain(f)
            model.attachMusic()
        }

        /**
         * Unlike the mic path, this does not call model.attachMusic(); the slider range in invoke
         * limits f to 0 to 1.5.
         */
        private fun setMusicGain(engine: MusicEngine, musV: MutableFloatState, f: Float): Unit {
            musV.floatValue = f
            engine.setMusicGain(f)
        }

        /**
         * Stores the switch position and passes the same Boolean to the engine, with no
         * attachMusic() call.
         */
        private fun setMonitor(engine: MusicEngine, mon: MutableState<Boolean>, z: Boolean): Unit {
            mon.value = z
            engine.setMonitor(z)
        }

        /**
         * The argument is the key from the option pairs, for example "reverb", not its display
         * label "Reverb".
         */
        fun selectEffect(engine: MusicEngine, model: RoomViewModel, fx: MutableState<String>, it: String): Unit {
            fx.value = it
            engine.setEffect(it)
            model.attachMusic()
        }

        /**
         * Receives an equalizer key such as "bass", stores it, passes it to the engine and then
         * calls model.attachMusic().
         */
        fun selectEq(engine: MusicEngine, model: RoomViewModel, eq: MutableState<String>, it: String): Unit {
            eq.value = it
            engine.setEq(it)
            model.attachMusic()
        }

        /**
         * Receives a voice key such as "robot", stores it, passes it to the engine and then calls
         * model.attachMusic().
         */
        fun selectVoice(engine: MusicEngine, model: RoomViewModel, voice: MutableState<String>, it: String): Unit {
            voice.value = it
            engine.setVoice(it)
            model.attachMusic()
        }
    }
}
