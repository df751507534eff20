package app.util2

import androidx.compose.runtime.Composer
import binding.Binding
import kotlinx.coroutines.CoroutineScope as ChatSession
import okio.Path
import org.xml.sax.Attributes
import runtime.ComposerImpl
import runtime.MutableState
import strings.StringUtils
import svg.CaptureState
import ui.ModifierCompanion
import vector.PathBuilder
import widgets.ButtonSpacer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Small shared helpers for hashing, string building, path building and SVG name parsing.
 */
object ViewHelpers {

    /**
     * Only codes 1 and 2 yield a name, lowercased, e.g. 1 gives
     * "org.gradle.annotation.processing.isolating"; 3 throws UnsupportedOperationException and any
     * other code throws NullPointerException.
     */
    fun processorName(int: Int): String = when (int) {
        1, 2 -> "org.gradle.annotation.processing.${
            when (int) {
                1 -> "ISOLATING"
                2 -> "AGGREGATING"
                3 -> "DYNAMIC"
                else -> throw NullPointerException()
            }
        }".lowercase()
        3 -> throw UnsupportedOperationException()
        else -> throw NullPointerException()
    }

    /**
     * One fold step of a hash chain; the result feeds the next call as int.
     */
    fun hashDouble(int: Int, int2: Int, double: Double): Int = (int + double.hashCode()) * int2

    /**
     * Example: hashString(0, 31, "a") = (0 + 97) * 31 = 3007.
     */
    fun hashString(int: Int, int2: Int, str: String): Int = (int + str.hashCode()) * int2

    fun hashList(list: List<Any?>, int2: Int, int3: Int): Int = (int2 + list.hashCode()) * int3

    fun attributeTypeOrdinal(attrs: Attributes, index: Int): Int {
        return CaptureState.byName(attrs.getLocalName(index)).ordinal
    }

    /**
     * int counts back from the end, so 1 gives the last element; int must be in 1..size or the
     * lookup throws.
     */
    fun getFromEnd(list: ArrayList<Any?>, int: Int): Any? = list[list.size - int]

    fun getPaddedValue(mod: ModifierCompanion, double: Float, composer: Composer, state: MutableState<Any?>): Any? {
        ButtonSpacer.place(composer, androidx.compose.foundation.layout.d_2.h(mod, double))
        return state.value
    }

    /**
     * Appends to the caller's builder, so earlier contents stay in the returned string and the
     * builder is left changed.
     */
    fun concatThree(builder: StringBuilder, str: String, str2: String, str3: String): String {
        builder.append(str)
        builder.append(str2)
        builder.append(str3)
        return builder.toString()
    }

    fun concatList(builder: StringBuilder, list: List<Any?>, str: String): String {
        builder.append(list)
        builder.append(str)
        return builder.toString()
    }

    fun concatBoolean(builder: StringBuilder, bool: Boolean, str: String): String {
        builder.append(bool)
        builder.append(str)
        return builder.toString()
    }

    /**
     * str comes first and the path follows it.
     */
    fun concatPath(path: Path, str: String): String = StringBuilder(str).append(path).toString()

    fun singletonMap(cls: Class<Any?>, from: Binding): HashMap<Any?, Any?> {
        val map = HashMap<Any?, Any?>()
        map[cls] = from
        return map
    }

    /**
     * Copying first means later changes to existing do not show through the returned read-only
     * view.
     */
    fun unmodifiableCopy(existing: HashMap<Any?, Any?>): Map<Any?, Any?> = Collections.unmodifiableMap(HashMap(existing))

    /**
     * Creates a fresh [PathBuilder] that starts at the given point.
     */
    fun newPathMoveTo(moveX: Float, moveY: Float): PathBuilder =
        PathBuilder(1).apply { moveTo(moveX, moveY) }

    /**
     * Creates a fresh [PathBuilder] that moves to the first point and adds a relative line.
     */
    fun newPathMoveLine(moveX: Float, moveY: Float, lineX: Float, lineY: Float): PathBuilder =
        PathBuilder(1).apply { moveTo(moveX, moveY); lineToRelative(lineX, lineY) }

    /**
     * Stores the truncated text of [sb], cut to [length], into [target].
     */
    fun setTruncatedValue(sb: StringBuilder, length: Int, target: MutableState<Any?>) {
        target.value = StringUtils.truncate(length, sb.toString())
    }

    /**
     * Closes the current sub-path of [target], then starts a new one with a move and a line.
     */
    fun rebuildPath(
        target: PathBuilder,
        moveX: Float,
        moveY: Float,
        cx: Float,
        cy: Float
    ) {
        // Closing before the move adds the segment back to the old sub-path start; the line then
        // goes to absolute (cx, cy).
        target.close()
        target.moveTo(moveX, moveY)
        target.lineTo(cx, cy)
    }

    /**
     * Requires [text] to be non-null, starts a group keyed by [int] and reports whether [sess] changed.
     */
    fun checkAndApply(
        text: String?,
        composer: ComposerImpl,
        int: Int,
        sess: ChatSession
    ): Boolean {
        // A null text throws here, before any group is started.
        text!!
        composer.startGroup(int)
        return composer.changed(sess)
    }


    /**
     * Creates a fresh [PathBuilder] with a move followed by a line.
     */
    fun newPathCurveTo(target: Float, target2: Float, moveX: Float, moveY: Float): PathBuilder =
        PathBuilder(1).apply { moveTo(target, target2); lineTo(moveX, moveY) }

    /**
     * Adds two lines to [target] and closes the path.
     */
    fun appendCurveAndClose(
        target: PathBuilder,
        target2: Float,
        target3: Float,
        target4: Float,
        target5: Float
    ) {
        target.lineTo(target2, target3)
        target.lineTo(target4, target5)
        // close adds the segment from (target4, target5) back to the sub-path start.
        target.close()
    }

    /**
     * Adds a line, then a horizontal and a vertical segment to [target].
     */
    fun appendSegments(
        target: PathBuilder,
        target2: Float,
        target3: Float,
        target4: Float,
        target5: Float
    ) {
        target.lineTo(target2, target3)
        // The horizontal segment keeps y at target3 and the vertical one keeps x at target4, e.g.
        // lineTo(0, 0), then 10, then 5 ends at (10, 5).
        target.horizontalLineTo(target4)
        target.verticalLineTo(target5)
    }

    /**
     * Maps a gradient spread name to its 1-based index.
     */
    fun parseGradientSpread(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when {
            // Matching is case-sensitive, so "Pad" throws IllegalArgumentException.
            name.equals("pad") -> 1
            name.equals("reflect") -> 2
            name.equals("repeat") -> 3
            else -> throw IllegalArgumentException(
                "No enum constant com.caverock.androidsvg.SVG.GradientSpread.$name"
            )
        }
    }

    /**
     * Maps an SVG unit name to its 1-based index.
     */
    fun parseSvgUnit(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when {
            name.equals("px") -> 1
            name.equals("em") -> 2
            name.equals("ex") -> 3
            name.equals("in") -> 4
            name.equals("cm") -> 5
            name.equals("mm") -> 6
            name.equals("pt") -> 7
            name.equals("pc") -> 8
            // The percent unit is matched by the word "percent", not by "%".
            name.equals("percent") -> 9
            else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$name")
        }
    }

}
