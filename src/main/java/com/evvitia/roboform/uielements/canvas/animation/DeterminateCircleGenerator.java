/*
 * Maps a progress integer to arc angles for CircleProgressBar. toFraction and fromFraction convert
 * between a 0–100 value and a 0–1 fraction, and createParams turns a fraction into start and end
 * angles.
 */
package com.evvitia.roboform.uielements.canvas.animation;

import com.evvitia.lib_util.ui.animator.ValueGenerator;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public class DeterminateCircleGenerator extends ValueGenerator<Integer, CircleProgressBar.ProgressParams>
{
    private class Diapason
    {
        float min;
        float max;

        Diapason(float min, float max)
        {
            this.min = min;
            this.max = max;
        }
    }

    private final Diapason startRange = new Diapason(0f, 270f);
    private final Diapason sweepRange = new Diapason(0f, 360f);

    @Override
    public float toFraction(Integer integer)
    {
        return integer / 100f;
    }

    @Override
    public CircleProgressBar.ProgressParams createParams(float fraction)
    {
        // Both angles grow with the fraction. At 0.5 the start is 135 and the end is 135 + 180 =
        // 315; at 1 the start is 270 and the end is 630.
        float startAngle = startRange.min + fraction * (startRange.max - startRange.min);
        float endAngle = startAngle + fraction * sweepRange.max;

        CircleProgressBar.ProgressParams _params = new CircleProgressBar.ProgressParams();

        _params.startAngle = startAngle;
        _params.endAngle = endAngle;

        return _params;
    }

    @Override
    public Integer fromFraction(float fraction)
    {
        // Rounds to the nearest integer, so 0.426 gives 43 and 0.42 gives 42.
        return Math.round(fraction * 100);
    }
}
