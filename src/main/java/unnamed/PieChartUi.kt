/*
 * Draws a donut chart of colored segments in an 80-unit box, with an optional circular avatar
 * image emitted before the chart canvas and an optional center fill color. Each data pair supplies
 * a color resource and an amount. Colors are resolved through the current context's resources and
 * theme, and each amount becomes a sweep angle proportional to the total. On exit a
 * PieChartRestarter is registered so the function can be re-invoked with the same arguments.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import kotlin.jvm.internal.Ref

@JvmField
val defaultHolder = Holder(11)

fun PieChart(
    data: ArrayList<Pair<Int, Int>>,
    centerColorRes: Int?,
    avatarRes: Int?,
    outerRadius: Float,
    strokeWidth: Float,
    composer: UiComposer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(862750751)
    // Restart-group bookkeeping: marks which arguments changed or use their defaults.
    val dataFlags = changed or (if (composer.changedInstance(data)) 4 else 2)
    // Bit 1 of defaults marks centerColorRes as omitted: both flags 0x30 are then set and the body
    // replaces the value with null. Bit 2 does the same for avatarRes with flags 0x180.
    val centerColorDefault = defaults and 2
    var centerColor = centerColorRes
    var dirty = if (centerColorDefault != 0) {
        dataFlags or 0x30
    } else {
        dataFlags or (if (composer.changed(centerColorRes)) 32 else 16)
    }
    val avatarDefault = defaults and 4
    var avatar = avatarRes
    dirty = if (avatarDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (composer.changed(avatarRes)) 256 else 128)
    }
    dirty = dirty or 0x6c00
    var radius = outerRadius
    var thickness = strokeWidth
    // Take changed = 0 with data, centerColorRes and avatarRes all reporting unchanged (flags 2,
    // 16 and 128). Dirty masked by 0x2493 is then 2|16|128|1024|8192 = 9362, so the second
    // argument is false. Any changed argument clears one of those bits and makes it true.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (centerColorDefault != 0) {
            centerColor = null
        }
        if (avatarDefault != 0) {
            avatar = null
        }
        val sweepAngles = ArrayList<Float>()
        val segments = ArrayList<ColorValue>()
        val amounts = ArrayList<Int>()
        composer.startReplaceGroup(174795794)
        var total = 0
        // Each color and its amount are appended at the same index, so segments and amounts stay
        // aligned with data.
        for (item in data) {
            total += item.second
            val colorRes = item.first
            val context = composer.consume(androidx.compose.ui.platform.g.b) as Context
            val resources = composer.consume(androidx.compose.ui.platform.g.c) as Resources
            val theme = context.theme
            val cache = ColorResources.threadLocal
            val color = ColorConversion.fromArgb(resources.getColor(colorRes, theme))
            segments.add(ColorValue(color))
            amounts.add(item.second)
        }
        composer.end(false)
        // A sweep angle is 360 times the segment's share of total, so amounts 1 and 3 give total 4
        // and angles 90 and 270. An empty data list leaves sweepAngles empty and divides nothing.
        amounts.forEachIndexed { index, amount ->
            sweepAngles.add(index, 360.0f * amount / total)
        }
        // holeColor stays null unless a center color resource was given.
        val startAngle = Ref.FloatRef()
        val holeColor = Ref.ObjectRef<ColorValue?>()
        // Both branches open a replace group with their own key, so the single end(false) below
        // always has one to close.
        if (centerColor != null) {
            composer.startReplaceGroup(174807606)
            val colorRes: Int = centerColor
            val context = composer.consume(androidx.compose.ui.platform.g.b) as Context
            val resources = composer.consume(androidx.compose.ui.platform.g.c) as Resources
            val theme = context.theme
            val cache = ColorResources.threadLocal
            val color = ColorConversion.fromArgb(resources.getColor(colorRes, theme))
            holeColor.element = ColorValue(color)
        } else {
            composer.startReplaceGroup(1124121347)
        }
        composer.end(false)
        val modifier = SizeModifiers.size(80.0f)
        val measurePolicy = BoxPolicies.measurePolicy(Alignments.center, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = androidx.compose.ui.b.c(composer, modifier)
        val factory = androidx.compose.ui.node.b.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, androidx.compose.ui.node.b.e, measurePolicy)
        NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localMap)
        NodeUpdater.setKeyHash(composer, keyHash, androidx.compose.ui.node.b.f)
        NodeUpdater.initialize(composer, androidx.compose.ui.node.b.g)
        NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized)
        if (avatar != null) {
            composer.startReplaceGroup(160604354)
            // (dirty shr 6) and 0xe moves avatarRes's change flags down to the low bits passed to
            // the loader, so 256 becomes 4 and 128 becomes 2.
            ImageUi.image(
                PainterLoader.load(avatar, (dirty shr 6) and 0xe, composer),
                "avatar",
                ClipModifiers.clip(SizeModifiers.size(80.0f), Shapes.circle),
                null,
                ContentScales.crop,
                0.0f,
                composer,
                24632,
                104
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(160897769)
            composer.end(false)
        }
        // The drawer gets fixed radius 40 and stroke 16, and those same values are stored back
        // into radius and thickness for the restarter.
        CanvasUi.canvas(
            PaddingModifiers.padding(SizeModifiers.size(80.0f), 8.0f),
            PieChartDrawer(sweepAngles, holeColor, 40.0f, 16.0f, segments, startAngle),
            composer,
            0
        )
        composer.end(true)
        radius = 40.0f
        thickness = 16.0f
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = PieChartRestarter(data, centerColor, avatar, radius, thickness, changed, defaults)
    }
}
