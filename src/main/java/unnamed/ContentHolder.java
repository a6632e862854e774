/*
 * Immutable wrapper that holds one EmptyComponentFactory, set at construction, as its content.
 */
package unnamed;

public final class ContentHolder extends BaseContentWrapper {

    public final EmptyComponentFactory content;
    public ContentHolder(EmptyComponentFactory wrappedContent) {
        this.content = wrappedContent;
    }
}
