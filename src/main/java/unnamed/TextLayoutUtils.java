package unnamed;

import android.graphics.PointF;

public abstract class TextLayoutUtils {
    public static final int nearestOffset(LayoutCoordinatesHolder layoutCoordinates, long position, ScopeState scopeState) {
        HandleData selection = layoutCoordinates.getHandleData();
        if (selection == null) {
            return -1;
        }
        TextLayout multiParagraph = selection.layoutResult.textLayout;
        CoordinateSpace layout = layoutCoordinates.getCoordinates();
        if (layout == null) {
            return -1;
        }
        long local = layout.toLocal(position);
        int lineAt = findLineAt(multiParagraph, local, scopeState);
        return lineAt == -1 ? -1 : multiParagraph.getOffsetForPosition(Offset.pack(local, (multiParagraph.getLineTop(lineAt) + multiParagraph.getLineBottom(lineAt)) / 2.0f, 1));
    }

    public static final long getSelectionRange(LayoutCoordinatesHolder layoutCoordinates, OffsetPair state, OffsetPair state2, int i) {
        long handleOffset = getHandleOffset(layoutCoordinates, state, i);
        if (LongHalves.isCollapsed(handleOffset)) {
            return LongHalves.EMPTY;
        }
        long handleOffset2 = getHandleOffset(layoutCoordinates, state2, i);
        return LongHalves.isCollapsed(handleOffset2) ? LongHalves.EMPTY : TextRanges.packRange(Math.min((int) (handleOffset >> 32), (int) (handleOffset2 >> 32)), Math.max((int) (handleOffset & 0xffffffffL), (int) (handleOffset2 & 0xffffffffL)));
    }

    public static final boolean isBoundaryAt(TextLayoutResult textLayoutResult, int i) {
        TextLayout multiParagraph = textLayoutResult.textLayout;
        int line = multiParagraph.getLineForOffset(i);
        return (i != textLayoutResult.getLineStart(line) && i != multiParagraph.getLineEnd(line, false)) ? textLayoutResult.getRunDirection(i) != textLayoutResult.getRunDirection(i - 1) : textLayoutResult.getParagraphDirection(i) != textLayoutResult.getRunDirection(i);
    }

    public static final long packPoint(PointF pointF) {
        return (Float.floatToRawIntBits(pointF.y) & 4294967295L) | (((long) Float.floatToRawIntBits(pointF.x)) << 32);
    }

    public static final int findLineAt(TextLayout textLayout, long position, ScopeState scopeState) {
        float padding = scopeState != null ? scopeState.getPadding() : 0.0f;
        // The low 32 bits hold the y coordinate, the high 32 bits the x coordinate
        int yBits = (int) (position & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        int line = textLayout.getLineForVerticalPosition(Float.intBitsToFloat(yBits));
        if (y < textLayout.getLineTop(line) - padding || Float.intBitsToFloat(yBits) > textLayout.getLineBottom(line) + padding) {
            return -1;
        }
        float x = Float.intBitsToFloat((int) (position >> 32));
        if (!(x < (-padding)) && !(x > textLayout.width + padding)) {
            return line;
        }
        return -1;
    }

    public static final long getHandleOffset(LayoutCoordinatesHolder layoutCoordinates, OffsetPair state, int i) {
        MultiTypeHandler handler = TypedHolder2.DEFAULT_HANDLER;
        HandleData selection = layoutCoordinates.getHandleData();
        TextLayout multiParagraph = selection != null ? selection.layoutResult.textLayout : null;
        CoordinateSpace layout = layoutCoordinates.getCoordinates();
        return (multiParagraph == null || layout == null) ? LongHalves.EMPTY : multiParagraph.getRangeInRect(state.offsetBy(layout.toLocal(0L)), i, handler);
    }

    public static final boolean isPunctuation(int i) {
        int type = Character.getType(i);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public static final boolean isSpaceChar(int i) {
        return Character.isWhitespace(i) || i == 160;
    }

    public static final boolean isBreakingWhitespace(int i) {
        int type;
        return isSpaceChar(i) && (type = Character.getType(i)) != 14 && type != 13 && i != 10;
    }
}
