/*
 * Collects lazy-layout items: the constructor runs the content callback against this builder, and
 * each addItem call made inside it appends one item.
 */
package unnamed;

public final class LazyItemsBuilder extends androidx.compose.foundation.lazy.layout.b {
    /**
     * Initialized before the constructor body runs, so it already exists when content calls
     * addItem.
     */
    public final ValueHolder6 items = new ValueHolder6(9);

    public LazyItemsBuilder(Callback4 content) {
        content.invoke(this);
    }

    public static void addItem(LazyItemsBuilder builder, String str,
            androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        ValueHolder6 items = builder.items;
        // The item's key is built from str.
        KeyProvider keyProvider = new KeyProvider(0, str);
        SwitchingFunction type = new SwitchingFunction(2);
        ItemContentWrapper wrapper = new ItemContentWrapper(2, content);
        androidx.compose.runtime.internal.ComposableLambdaImpl itemContent =
                new androidx.compose.runtime.internal.ComposableLambdaImpl(-857469575, true, wrapper);
        LazyItemContent item = new LazyItemContent(keyProvider, type, itemContent);
        // Each item takes one index: with two items already added, the next Interval starts at 2
        // and size becomes 3.
        int startIndex = items.size;
        Interval interval = new Interval(startIndex, item);
        items.size++;
        ((ItemVector) items.intervals).add(interval);
    }
}
