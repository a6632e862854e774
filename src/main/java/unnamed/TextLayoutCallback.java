/*
 * Callback bound to a styled text node that, depending on mode, handles one of three requests
 * about the node's text. Mode 0 builds a text layout result from the node's layout cache and
 * appends it to a list, reporting whether one was added. Mode 1 stores new substituted text,
 * creating or updating a separate ParagraphLayoutCache that copies the node's current style
 * settings. Any other mode switches whether the substitution is shown. Mode 1 and the last mode,
 * when it changes state, invalidate the node through NodeInvalidator, Invalidator and
 * DrawInvalidator.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TextLayoutCallback implements Callback4 {

    public final StyledTextNode owner;

    /**
     * 0 builds a layout result, 1 applies substituted text, and any other value switches display
     * of the substitution.
     */
    public final int mode;

    public TextLayoutCallback(StyledTextNode owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        boolean handled = true;
        switch (this.mode) {
            case 0: {
                // Builds a layout result for the current text and adds it to the given list.
                final List results = (List) o;
                final ParagraphLayoutCache cache = this.owner.getLayoutCache();
                // The node's style is copied with its color set to unspecified.
                final TextConstraints style = TextConstraints.copyDefault(owner.style, PackedColor.UNSPECIFIED, 0L, null, 0L, 0, 0L, 16777214);
                LayoutDirection layoutDirection = cache.layoutDirection;
                LayoutResult added = null;
                LayoutResult result;
                // A result is built only when the cache has a layout direction, a density,
                // paragraph intrinsics and a multi-paragraph layout; if any is missing the list is
                // untouched and false is returned.
                if (layoutDirection != null) {
                    ScreenDensity density = cache.density;
                    if (density != null) {
                        StyledText text = new StyledText(cache.text);
                        if (cache.paragraphIntrinsics != null && cache.multiParagraph != null) {
                            // Clears bits 2 through 32 of the packed constraints, keeping the two
                            // lowest bits and everything from bit 33 up.
                            final long constraints = cache.constraints & ~0x1fffffffcL;
                            final int maxLines = cache.maxLines;
                            final boolean softWrap = cache.softWrap;
                            final int overflow = cache.overflow;
                            final TextStyleCache fontResolver = cache.fontResolver;
                            // No inline placeholders are used, so both the input and the
                            // intrinsics get the empty list.
                            final EmptyList placeholders = EmptyList.INSTANCE;
                            final LayoutInput input = new LayoutInput(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection, fontResolver, constraints);
                            final TextIntrinsics intrinsics = new TextIntrinsics(text, style, placeholders, density, fontResolver);
                            // The layout is recomputed from fresh intrinsics with the masked
                            // constraints and the cache's maxLines and overflow, while the
                            // reported size is the cache's stored layoutSize.
                            final MultiLineLayout layout = new MultiLineLayout(intrinsics, constraints, cache.maxLines, cache.overflow);
                            final long layoutSize = cache.layoutSize;
                            result = new LayoutResult(input, layout, layoutSize);
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }

                if (result != null) {
                    results.add(result);
                    added = result;
                }

                // Returns Boolean true only when a result was appended.
                return added == null ? false : handled;
            }
            case 1: {
                // Stores the substituted text and relayouts it with the node's current settings.
                String text = ((StyledText) o).text;
                TextSubstitution substitution = this.owner.substitution;
                if (substitution != null) {
                    // Text equal to the stored substitution leaves the cache alone; the
                    // invalidations below still run.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(text, substitution.substitutedText)) {
                        substitution.substitutedText = text;
                        ParagraphLayoutCache cache = substitution.layoutCache;
                        // A substitution without a cache only records the new text.
                        if (cache != null) {
                            final TextConstraints style = owner.style;
                            final TextStyleCache fontResolver = owner.fontResolver;
                            final int overflow = owner.overflow;
                            final boolean softWrap = owner.softWrap;
                            final int maxLines = owner.maxLines;
                            final int minLines = owner.minLines;
                            // The cache takes the node's current style settings along with the new
                            // text, so the substitution lays out with the node's present settings.
                            cache.text = text;
                            cache.style = style;
                            cache.fontResolver = fontResolver;
                            cache.overflow = overflow;
                            cache.softWrap = softWrap;
                            cache.maxLines = maxLines;
                            cache.minLines = minLines;
                            // Shifts layoutState left two bits and sets bit 1; for example 0b01
                            // becomes 0b110.
                            cache.layoutState = cache.layoutState << 2 | 2L;
                            cache.markDirty();
                        }
                    }
                } else {
                    // First substitution: the node's original text and the new text are recorded,
                    // and a fresh cache is built from the node's settings and the density of the
                    // node's own layout cache.
                    TextSubstitution created = new TextSubstitution(this.owner.text, text);
                    TextConstraints style = this.owner.style;
                    TextStyleCache fontResolver = this.owner.fontResolver;
                    int overflow = this.owner.overflow;
                    boolean softWrap = this.owner.softWrap;
                    int maxLines = this.owner.maxLines;
                    int minLines = this.owner.minLines;
                    ParagraphLayoutCache cache = new ParagraphLayoutCache(text, style, fontResolver, overflow, softWrap, maxLines, minLines);
                    cache.setDensity(this.owner.getLayoutCache().density);
                    created.layoutCache = cache;
                    this.owner.substitution = created;
                }

                // Every path through this mode ends with these three invalidations and returns
                // true.
                NodeInvalidator.invalidate(this.owner);
                Invalidator.invalidate(this.owner);
                DrawInvalidator.invalidate(this.owner);
                return Boolean.TRUE;
            }
            default: {
                final boolean showSubstitution = (Boolean) o;
                TextSubstitution substitution = this.owner.substitution;
                // With no substitution there is nothing to show or hide, so false is returned and
                // no invalidation happens.
                if (substitution == null) {
                    handled = false;
                } else {
                    substitution.showingSubstitution = showSubstitution;
                    NodeInvalidator.invalidate(this.owner);
                    Invalidator.invalidate(this.owner);
                    DrawInvalidator.invalidate(this.owner);
                }

                return handled;
            }
        }
    }
}
