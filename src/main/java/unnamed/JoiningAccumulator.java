/*
 * A BiConsumer accumulator that appends each CharSequence to a TextBuilderHolder's builder,
 * putting the holder's tag between elements but not before the first.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class JoiningAccumulator implements BiConsumer {
    @Override
    public final void accept(Object obj, Object u) {
        TextBuilderHolder textBuilderHolder = (TextBuilderHolder) obj;
        CharSequence charSequence = (CharSequence) u;
        Preconditions.requireNonNull(textBuilderHolder.builder);
        // atStart is true only until the first element is appended. With the tag ", " and the
        // inputs "a" then "b", the builder ends up holding "a, b".
        if (!textBuilderHolder.atStart) {
            textBuilderHolder.builder.append(textBuilderHolder.tag);
        }
        textBuilderHolder.builder.append((Object) charSequence);
        textBuilderHolder.atStart = false;
    }
}
