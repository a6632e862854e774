/*
 * A MeasureScope that passes each call, with its arguments unchanged, to the ParentMeasureScope
 * kept in the density field. Unit conversions, font scale, layout direction, lookahead state and
 * both layout overloads therefore give exactly what the parent scope gives. The constructor also
 * keeps the lookahead scope and reads a ComposableBlock from it. It calls Sm4Defaults.newDefault()
 * and creates its own FrameClock, but no forwarding method reads any of these.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Map;

/**
 * Measure scope that forwards all density and layout calls to a parent scope.
 */
public final class LayoutScopeDelegate implements MeasureScope
{
    public final ComposableLambdaCache params;
    /**
     * Despite its name, this holds the whole parent scope, and every override reads from it.
     */
    public final ParentMeasureScope density;
    public final ComposableBlock nodeState;
    public final FrameClock measureCache;

    /**
     * params must be assigned before nodeState, because the nodeState line reads
     * params.parentContext.
     */
    public LayoutScopeDelegate(ComposableLambdaCache lookaheadScope, ParentMeasureScope parentScope)
    {
        params = lookaheadScope;
        density = parentScope;
        // The cast throws a ClassCastException if parentContext yields anything other than a
        // ComposableBlock.
        nodeState = (ComposableBlock) params.parentContext.invoke();
        Sm4Defaults.newDefault();
        measureCache = new FrameClock();
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, Callback4 placementBlock, Callback4 rulersBlock)
    {
        // This overload also passes rulersBlock on. The four-argument overload at the end of the
        // class calls the parent's four-argument layout.
        return density.layout(width, height, alignmentLines, placementBlock, rulersBlock);
    }

    @Override
    public final long toSp(float f)
    {
        return density.toSp(f);
    }
    @Override
    public final float toDp(int v)
    {
        return density.toDp(v);
    }
    @Override
    public final float toDp(float v)
    {
        return density.toDp(v);
    }
    @Override
    public final float fontScale()
    {
        return density.fontScale();
    }
    @Override
    public final boolean isLookingAhead()
    {
        // The lookahead state comes entirely from the parent scope, not from the lookahead scope
        // given to the constructor.
        return density.isLookingAhead();
    }
    @Override
    public final float toPx(float v)
    {
        return density.toPx(v);
    }
    @Override
    public final float getDensity()
    {
        return density.getDensity();
    }
    @Override
    public final LayoutDirection getLayoutDirection()
    {
        return density.getLayoutDirection();
    }
    @Override
    public final int roundToPx(float v)
    {
        return density.roundToPx(v);
    }
    @Override
    public final long toDpSize(long v)
    {
        return density.toDpSize(v);
    }
    @Override
    public final float toSpFromSize(long v)
    {
        return density.toSpFromSize(v);
    }
    @Override
    public final long toDpUnit(float v)
    {
        return density.toDpUnit(v);
    }

    @Override
    public final long toPxSize(long v)
    {
        return density.toPxSize(v);
    }
    @Override
    public final float toDpFromSize(long v)
    {
        return density.toDpFromSize(v);
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, Callback4 placementBlock)
    {
        return density.layout(width, height, alignmentLines, placementBlock);
    }
}
