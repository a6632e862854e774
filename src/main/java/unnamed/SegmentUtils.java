package unnamed;

public abstract class SegmentUtils {
    public static final Segment asSegment(Object obj) {
        if (obj != EmptySegment.INSTANCE) {
            return (Segment) obj;
        }
        Checks.throwIllegalState("Does not contain segment");
        return null;
    }

    public static final boolean isPlaceholder(Object obj) {
        return obj == EmptySegment.INSTANCE;
    }

    public static final ContentSlot withContextMenu(ContentSlot contentSlot, androidx.compose.foundation.text.contextmenu.modifier.c contextMenuSource, Callback4 contextMenuSelectionRequester, Callback4 clearFocusMode, TextSelectionLambda selectionLambda) {
        return contentSlot.then(new ContextMenuModifierNode(contextMenuSource, contextMenuSelectionRequester, clearFocusMode, selectionLambda));
    }
}
