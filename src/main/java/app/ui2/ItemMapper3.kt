/*
 * A single Function1 whose branch is fixed by mode at construction: some branches map list items
 * to keys (ids, codes, names or prefixed strings), some return a GridItemSpan for a
 * LazyGridItemSpanScope, one draws a gem onto a DrawScope, several append icon paths to an
 * ImageVector.Builder, and one tests a string. Each branch casts item to the type its mode
 * expects, so a mismatched item throws ClassCastException. Drawing and builder branches work by
 * side effect and return Unit, as do modes 1, 6 and 10, which only check the type.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.talvovia.app2.data.AdReason
import com.talvovia.app2.data.BattleRow
import com.talvovia.app2.data.BlockedUser
import com.talvovia.app2.data.CountryRow
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.GridPost
import com.talvovia.app2.data.Notification
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Show
import com.talvovia.app2.data.StoryGroup
import com.talvovia.app2.data.TopFan
import com.talvovia.app2.data.UserCard
import com.talvovia.app2.data.Visitor

/** Item keys, grid spans, icon paths and canvas drawing sharing one class; [mode] selects the body. */
class ItemMapper3(val mode: Int) : Function1<Any, Any?> {

    /**
     * The result type depends on the mode: an id or key for key branches, GridItemSpan, Boolean
     * for mode 25, otherwise Unit.
     */
    override fun invoke(item: Any): Any? {
        when (mode) {
            0 -> {
                var reason = item as AdReason
                return reason.text
            }
            1 -> {
                // Only the cast runs here, so a non-UserCard throws; nothing is read from the
                // card.
                item as UserCard
                return Unit
            }
            2 -> {
                var thread = item as DmThread
                return thread.thread_id
            }
            3 -> {
                var message = item as DmMsg
                return message.id
            }
            4 -> {
                var blocked = item as BlockedUser
                return blocked.id
            }
            5 -> {
                // All points are fractions of the canvas size, so the gem scales with it; on a
                // 100x100 canvas the top edge runs from (24, 8) to (76, 8), the girdle spans the
                // full width at y 34 and the tip sits at (50, 96).
                var drawScope = item as DrawScope
                // Faceted gem: gradient body, translucent top and bottom facets, dark outline
                val width = drawScope.size.width
                val height = drawScope.size.height
                val girdleY = 0.34f * height
                val gem = Path()
                val topLeftX = 0.24f * width
                val topY = height * 0.08f
                gem.moveTo(topLeftX, topY)
                val topRightX = width * 0.76f
                gem.lineTo(topRightX, topY)
                gem.lineTo(width, girdleY)
                val centerX = width * 0.5f
                val bottomY = height * 0.96f
                gem.lineTo(centerX, bottomY)
                gem.lineTo(0.0f, girdleY)
                gem.close()
                // The vertical gradient runs light to dark from top to bottom across the path's
                // bounds.
                drawScope.drawPath(
                    gem,
                    Brush.verticalGradient(listOf(Color(0xFFFFE27A), Color(0xFFFFB300), Color(0xFFE07A00)))
                )
                // The top facet reuses the body's top corners and girdle points, so it covers
                // exactly the upper band and, drawn after the body, lightens it with 30% white.
                val topFacet = Path()
                topFacet.moveTo(topLeftX, topY)
                topFacet.lineTo(topRightX, topY)
                topFacet.lineTo(width, girdleY)
                topFacet.lineTo(0.0f, girdleY)
                topFacet.close()
                val highlight = Color.White
                drawScope.drawPath(topFacet, highlight.copy(alpha = 0.3f))
                // The lower facet is a narrower triangle from 30% to 70% of the width at the
                // girdle down to the same tip, lightened with 18% white.
                val bottomFacet = Path()
                bottomFacet.moveTo(0.3f * width, girdleY)
                bottomFacet.lineTo(centerX, bottomY)
                bottomFacet.lineTo(0.7f * width, girdleY)
                bottomFacet.close()
                drawScope.drawPath(bottomFacet, highlight.copy(alpha = 0.18f))
                // The outline is 6% of the height but never thinner than 1px: height 10 gives 0.6,
                // raised to 1.0, while height 100 gives 6.0. It is drawn last so it sits over both
                // facets.
                val outlineWidth = height * 0.06f
                drawScope.drawPath(
                    gem,
                    Color(0xFF7A3E00).copy(alpha = 0.55f),
                    style = Stroke(width = if (outlineWidth < 1.0f) 1.0f else outlineWidth)
                )
                return Unit
            }
            6 -> {
                // Only the cast runs; a non-String item throws.
                item as String
                return Unit
            }
            7 -> {
                var row = item as BattleRow
                // The letter prefix keeps this key apart from mode 8's for the same row: id 5
                // gives "r5" here and "o5" there.
                return "r" + row.id
            }
            8 -> {
                var row2 = item as BattleRow
                return "o" + row2.id
            }
            9 -> {
                var storyGroup = item as StoryGroup
                // The key comes from the group's user, not from the group itself.
                return storyGroup.user.id
            }
            10 -> {
                // Only the cast runs; a non-Boolean item throws.
                item as Boolean
                return Unit
            }
            11 -> {
                var vectorBuilder = item as ImageVector.Builder
                // Two contours share one path; the first returns exactly to its start point
                // (16.792, 3.904) after its relative moves.
                var pathBuilder = PathBuilder().moveTo(16.792f, 3.904f)
                pathBuilder.arcToRelative(4.989f, 4.989f, 0.0f, false, true, 4.708f, 5.218f)
                pathBuilder.curveToRelative(0.0f, 3.072f, -2.652f, 4.959f, -5.197f, 7.222f)
                pathBuilder.curveToRelative(-2.512f, 2.243f, -3.865f, 3.469f, -4.303f, 3.752f)
                pathBuilder.curveToRelative(-0.477f, -0.309f, -2.143f, -1.823f, -4.303f, -3.752f)
                pathBuilder.curveTo(5.141f, 14.072f, 2.5f, 12.167f, 2.5f, 9.122f)
                pathBuilder.arcToRelative(4.989f, 4.989f, 0.0f, false, true, 4.708f, -5.218f)
                pathBuilder.arcToRelative(4.21f, 4.21f, 0.0f, false, true, 3.675f, 1.941f)
                pathBuilder.curveToRelative(0.84f, 1.175f, 0.98f, 1.763f, 1.12f, 1.763f)
                pathBuilder.reflectiveCurveToRelative(0.278f, -0.588f, 1.11f, -1.766f)
                pathBuilder.arcToRelative(4.17f, 4.17f, 0.0f, false, true, 3.679f, -1.938f)
                // Moving up by 2 from that start begins the second contour at (16.792, 1.904), the
                // same start and outline that mode 12 uses.
                pathBuilder.moveToRelative(0.0f, -2.0f)
                // The outer contour's arcs use the opposite sweep from the inner one, so the two
                // are traced in opposite directions and the default non-zero fill leaves the inner
                // area empty, giving a ring.
                pathBuilder.arcToRelative(6.04f, 6.04f, 0.0f, false, false, -4.797f, 2.127f)
                pathBuilder.arcToRelative(6.052f, 6.052f, 0.0f, false, false, -4.787f, -2.127f)
                pathBuilder.arcTo(6.985f, 6.985f, 0.0f, false, false, 0.5f, 9.122f)
                pathBuilder.curveToRelative(0.0f, 3.61f, 2.550f, 5.827f,
                        5.015f, 7.970f)
                pathBuilder.curveToRelative(0.283f, 0.246f, 0.569f,
                        0.494f, 0.853f, 0.747f)
                pathBuilder.lineToRelative(1.027f, 0.918f)
                pathBuilder.arcToRelative(44.998f, 44.998f, 0.0f, false,
                          false, 3.518f, 3.018f)
                pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f,
                          false, false, 2.174f, 0.0f)
                pathBuilder.arcToRelative(45.263f, 45.263f, 0.0f,
                          false, false, 3.626f, -3.115f)
                pathBuilder.lineToRelative(0.922f, -0.824f)
                pathBuilder.curveToRelative(0.293f, -0.260f, 0.590f,
                        -0.519f, 0.885f, -0.774f)
                pathBuilder.curveToRelative(2.334f, -2.025f, 4.980f,
                        -4.320f, 4.980f, -7.940f)
                pathBuilder.arcToRelative(6.985f, 6.985f, 0.0f, false, false, -6.708f, -7.218f)
                pathBuilder.close()
                var pathDataList = pathBuilder.nodes
                // Stroke width 0 makes this a fill-only path.
                vectorBuilder.addPath(pathDataList, fill = SolidColor(Color.Black),
                          strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                          strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
                return Unit
            }
            12 -> {
                var vectorBuilder2 = item as ImageVector.Builder
                // Only the outer contour from mode 11, without the inner one, so the whole shape
                // is filled solid.
                var pathBuilder2 = PathBuilder().moveTo(16.792f, 1.904f)
                pathBuilder2.arcToRelative(6.040f, 6.040f, 0.0f, false, false, -4.797f, 2.127f)
                pathBuilder2.arcToRelative(6.052f, 6.052f, 0.0f, false, false, -4.787f, -2.127f)
                pathBuilder2.arcTo(6.985f, 6.985f, 0.0f, false, false, 0.5f, 9.122f)
                pathBuilder2.curveToRelative(0.0f, 3.610f, 2.550f, 5.827f,
                        5.015f, 7.970f)
                pathBuilder2.curveToRelative(0.283f, 0.246f, 0.569f,
                        0.494f, 0.853f, 0.747f)
                pathBuilder2.lineToRelative(1.027f, 0.918f)
                pathBuilder2.arcToRelative(44.998f, 44.998f, 0.0f, false,
                          false, 3.518f, 3.018f)
                pathBuilder2.arcToRelative(2.0f, 2.0f, 0.0f,
                          false, false, 2.174f, 0.0f)
                pathBuilder2.arcToRelative(45.263f, 45.263f, 0.0f,
                          false, false, 3.626f, -3.115f)
                pathBuilder2.lineToRelative(0.922f, -0.824f)
                pathBuilder2.curveToRelative(0.293f, -0.260f, 0.590f,
                        -0.519f, 0.885f, -0.774f)
                pathBuilder2.curveToRelative(2.334f, -2.025f, 4.980f,
                        -4.320f, 4.980f, -7.940f)
                pathBuilder2.arcToRelative(6.985f, 6.985f, 0.0f, false, false, -6.708f, -7.218f)
                pathBuilder2.close()
                var pathDataList2 = pathBuilder2.nodes
                vectorBuilder2.addPath(pathDataList2, fill = SolidColor(Color.Black),
                          strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                          strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
                return Unit
            }
            13 -> {
                var vectorBuilder3 = item as ImageVector.Builder
                var pathNodes = ArrayList<PathNode>(32)
                // A large-arc flag of true takes the long way round a circle of radius 9.993,
                // ending at (17.066, 20.623); the path then runs to (22, 22) and closes back to
                // its start.
                pathNodes.add(PathNode.MoveTo(20.656f, 17.008f))
                pathNodes.add(PathNode.RelativeArcTo(9.993f, 9.993f, 0.0f, true, false,
                                -3.590f, 3.615f))
                pathNodes.add(PathNode.LineTo(22.0f, 22.0f))
                pathNodes.add(PathNode.Close)
                // Stroke only, width 2, with no fill.
                vectorBuilder3.addPath(pathNodes, stroke = SolidColor(Color.Black),
                          strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round,
                          strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f)
                return Unit
            }
            14 -> {
                var vectorBuilder4 = item as ImageVector.Builder
                var pathNodes2 = ArrayList<PathNode>(32)
                // A stroked line from (22, 3) to (9.218, 10.083), added as its own path before the
                // closed outline.
                pathNodes2.add(PathNode.MoveTo(22.0f, 3.0f))
                pathNodes2.add(PathNode.LineTo(9.218f, 10.083f))
                vectorBuilder4.addPath(pathNodes2, stroke = SolidColor(Color.Black),
                          strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round,
                          strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f)
                var pathNodes3 = ArrayList<PathNode>(32)
                // Traced: (11.698, 20.334) to (22, 3.001), left 20 to (2, 3.001), then to (11.218,
                // 10.085) and back to the start.
                pathNodes3.add(PathNode.MoveTo(11.698f, 20.334f))
                pathNodes3.add(PathNode.LineTo(22.0f, 3.001f))
                pathNodes3.add(PathNode.RelativeHorizontalTo(-20.0f))
                pathNodes3.add(PathNode.RelativeLineTo(9.218f, 7.084f))
                pathNodes3.add(PathNode.Close)
                vectorBuilder4.addPath(pathNodes3, stroke = SolidColor(Color.Black),
                          strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round,
                          strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f)
                return Unit
            }
            15 -> {
                var vectorBuilder5 = item as ImageVector.Builder
                var pathNodes4 = ArrayList<PathNode>(32)
                // A closed outline from (20, 21) up to the centre notch (12, 13.44), down to (4,
                // 21), up to (4, 3) and across to (20, 3); this mode only strokes it.
                pathNodes4.add(PathNode.MoveTo(20.0f, 21.0f))
                pathNodes4.add(PathNode.LineTo(12.0f, 13.44f))
                pathNodes4.add(PathNode.LineTo(4.0f, 21.0f))
                pathNodes4.add(PathNode.LineTo(4.0f, 3.0f))
                pathNodes4.add(PathNode.LineTo(20.0f, 3.0f))
                pathNodes4.add(PathNode.Close)
                vectorBuilder5.addPath(pathNodes4, stroke = SolidColor(Color.Black),
                          strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round,
                          strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f)
                return Unit
            }
            16 -> {
                var vectorBuilder6 = item as ImageVector.Builder
                var pathNodes5 = ArrayList<PathNode>(32)
                // The same outline as mode 15, but filled as well as stroked, with Butt caps
                // instead of Round.
                pathNodes5.add(PathNode.MoveTo(20.0f, 21.0f))
                pathNodes5.add(PathNode.LineTo(12.0f, 13.44f))
                pathNodes5.add(PathNode.LineTo(4.0f, 21.0f))
                pathNodes5.add(PathNode.LineTo(4.0f, 3.0f))
                pathNodes5.add(PathNode.LineTo(20.0f, 3.0f))
                pathNodes5.add(PathNode.Close)
                vectorBuilder6.addPath(pathNodes5, fill = SolidColor(Color.Black),
                          stroke = SolidColor(Color.Black),
                          strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Butt,
                          strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f)
                return Unit
            }
            17 -> {
                var vectorBuilder7 = item as ImageVector.Builder
                // One dot is drawn for each x centre (6, 12 and 18), all at y 12.
                var list6 = listOf(6.0f, 12.0f, 18.0f)
                var iterator6 = list6.iterator()
                while (iterator6.hasNext()) {
                    var floatValue6 = iterator6.next()
                    var pathNodes6 = ArrayList<PathNode>(32)
                    // Starting at centre minus 1.5, two half-circle arcs of radius 1.5 go 3 right
                    // and then 3 back, closing a full circle; for x 6 that is from 4.5 to 7.5 and
                    // back.
                    pathNodes6.add(PathNode.MoveTo((floatValue6 - 1.5f), 12.0f))
                    pathNodes6.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, false,
                                    3.0f, 0.0f))
                    pathNodes6.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, false,
                                    -3.0f, 0.0f))
                    pathNodes6.add(PathNode.Close)
                    // Each dot is added as its own fill-only path with stroke width 0.
                    vectorBuilder7.addPath(pathNodes6, fill = SolidColor(Color.Black),
                              strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                              strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
                }
                return Unit
            }
            18 -> {
                item as LazyGridItemSpanScope
                // Modes 18, 21, 22 and 23 each return the same span: one item that takes three
                // grid cells.
                return GridItemSpan(3)
            }
            19 -> {
                var gridPost = item as GridPost
                return gridPost.id
            }
            20 -> {
                var notification = item as Notification
                return notification.id
            }
            21 -> {
                item as LazyGridItemSpanScope
                return GridItemSpan(3)
            }
            22 -> {
                item as LazyGridItemSpanScope
                return GridItemSpan(3)
            }
            23 -> {
                item as LazyGridItemSpanScope
                return GridItemSpan(3)
            }
            24 -> {
                var topFan = item as TopFan
                return topFan.name
            }
            25 -> {
                // Blank strings, including empty or whitespace-only ones, return true without
                // calling QxConfig.on; any other string returns whatever QxConfig.on gives.
                return (
                (
                (item as String).isBlank()
                || QxConfig.on(item as String)
                )
                )
            }
            26 -> {
                var visitor = item as Visitor
                return visitor.id
            }
            27 -> {
                var countryRow = item as CountryRow
                return countryRow.code
            }
            28 -> {
                var show = item as Show
                return show.id
            }
            else -> {
                // Any mode not listed, including negative ones, treats the item as a KeyedItem and
                // returns its key, so a different type throws here.
                var keyedItem = item as KeyedItem
                return keyedItem.key
            }
        }
    }
}
