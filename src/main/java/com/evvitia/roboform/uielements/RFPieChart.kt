/*
 * Draws a ring chart in Compose. Each data pair gives a colour resource and a value, and each
 * value gets an arc whose sweep is its share of 360 degrees, with the arcs laid end to end from
 * angle 0. An optional drawable fills the circle behind the ring, clipped round, and an optional
 * colour fills the hole inside it.
 */
package com.evvitia.roboform.uielements

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RFPieChart(
    data: List<Pair<Int, Int>>,
    @ColorRes centerBackground: Int? = null,
    @DrawableRes background: Int? = null,
    radius: Dp = 40.dp,
    strokeWidth: Dp = 16.dp
) {
    val sweepAngles = arrayListOf<Float>()
    var totalSum = 0
    val painters = arrayListOf<Color>()
    val filteredValues = arrayListOf<Int>()

    // Resolves colours and sums the values in one pass, so arc order and colour order both follow
    // the list order.
    data.forEachIndexed { _, pair ->
        totalSum += pair.second
        painters.add(colorResource(pair.first))
        filteredValues.add(pair.second)

    }
    // Example: values 1 and 3 give a total of 4, so the sweeps are 90 and 270 degrees.
    filteredValues.forEachIndexed { index, value ->
        sweepAngles.add(index, (360F * value) / totalSum)
    }

    var startAngle = 0f
    val centerPainter = centerBackground?.let { colorResource(it) }

    Box(modifier = Modifier.size(radius * 2f)) {
        background?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "avatar",
                modifier = Modifier
                    .size(radius * 2f)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        // Inset by half the stroke so the ring's outer edge stays inside the box instead of being
        // cut off.
        Canvas(
            modifier = Modifier
                .size(radius * 2)
                .padding(strokeWidth / 2)
        ) {
            sweepAngles.forEachIndexed { index, value ->
                drawArc(
                    color = painters[index],
                    startAngle = startAngle,
                    sweepAngle = value,
                    useCenter = false,
                    style = Stroke(
                        width = strokeWidth.toPx(),
                        cap = StrokeCap.Butt
                    )
                )
                // Each arc begins where the previous one ended, so the arcs together close the
                // full circle.
                startAngle += value
            }

            centerPainter?.let {
                // With the defaults the canvas is 80 - 16 = 64 dp wide, so the ring's inner edge
                // lies 24 dp from the centre; a radius of 40 - 16 = 24 dp fills the hole exactly.
                drawCircle(
                    color = centerPainter,
                    radius = (radius - strokeWidth).toPx()
                )
            }
        }
    }
}

/**
 * RFPieChart at its default size and without centre or background, under a name Java callers can
 * reach (the Dp parameters mangle RFPieChart's own JVM name): the security center's charts.
 */
@Composable
fun RFPieChartDefault(data: List<Pair<Int, Int>>) {
    RFPieChart(data)
}
