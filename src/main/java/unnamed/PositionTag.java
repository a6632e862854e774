package unnamed;

/**
 * View tag that CarouselLayoutManager sets on each child it adds: the child's layout position,
 * which in infinite mode can lie outside the adapter range.
 */
public final class PositionTag {
    public int position;
}
