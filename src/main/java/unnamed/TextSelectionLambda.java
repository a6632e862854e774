package unnamed;

public final class TextSelectionLambda implements Callback4 {

    public final int kind;
    public final androidx.compose.foundation.text.selection.f selectionManager;

    public TextSelectionLambda(androidx.compose.foundation.text.selection.f manager, int kind) {
        this.kind = kind;
        this.selectionManager = manager;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        androidx.compose.foundation.text.selection.f manager = this.selectionManager;
        switch (i) {
            case 0:
                return new SelectionCallback(4, manager);
            case 1:
                Offset offset = (Offset) p1;
                manager.s();
                return kotlin.Unit.INSTANCE;
            default:
                dw3 coordinates = (dw3) p1;
                LayoutCoordinatesHolder layoutCoordinatesHolder = manager.d;
                Rect result = Rect.e;
                Rect bounds;
                if (layoutCoordinatesHolder != null) {
                    if (layoutCoordinatesHolder.p) {
                        layoutCoordinatesHolder = null;
                    }
                    if (layoutCoordinatesHolder != null) {
                        int f = manager.b_2.f((int) (manager.o().b >> 32));
                        int f2 = manager.b_2.f((int) (manager.o().b & 0xffffffffL));
                        LayoutCoordinatesHolder layoutCoordinatesHolder2 = manager.d;
                        long offsetPacked3 = 0L;
                        dw3 coordinates2;
                        long offsetPacked2;
                        if (layoutCoordinatesHolder2 != null && (coordinates2 = layoutCoordinatesHolder2.c()) != null) {
                            offsetPacked2 = coordinates2.P(manager.m(true));
                        } else {
                            offsetPacked2 = 0L;
                        }
                        LayoutCoordinatesHolder layoutCoordinatesHolder3 = manager.d;
                        if (layoutCoordinatesHolder3 != null) {
                            dw3 coordinates3 = layoutCoordinatesHolder3.c();
                            if (coordinates3 != null) {
                                offsetPacked3 = coordinates3.P(manager.m(false));
                            }
                        }
                        LayoutCoordinatesHolder layoutCoordinatesHolder4 = manager.d;
                        float y2 = 0.0F;
                        dw3 coordinates4;
                        float y;
                        if (layoutCoordinatesHolder4 != null && (coordinates4 = layoutCoordinatesHolder4.c()) != null) {
                            HandleData d = layoutCoordinatesHolder.d();
                            float handleY = d != null ? d.a.c(f).b : 0.0F;
                            int zeroBits = Float.floatToRawIntBits(0.0F);
                            y = Float.intBitsToFloat((int) (coordinates4.P(Float.floatToRawIntBits(handleY)
                                    & 0xffffffffL | (long) zeroBits << 32) & 0xffffffffL));
                        } else {
                            y = 0.0F;
                        }
                        LayoutCoordinatesHolder layoutCoordinatesHolder5 = manager.d;
                        if (layoutCoordinatesHolder5 != null) {
                            dw3 coordinates5 = layoutCoordinatesHolder5.c();
                            if (coordinates5 != null) {
                                HandleData d2 = layoutCoordinatesHolder.d();
                                float handleY2 = d2 != null ? d2.a.c(f2).b : 0.0F;
                                y2 = Float.intBitsToFloat((int) (coordinates5.P((long) Float.floatToRawIntBits(0.0F) << 32
                                        | Float.floatToRawIntBits(handleY2) & 0xffffffffL) & 0xffffffffL));
                            }
                        }
                        int startX = (int) (offsetPacked2 >> 32);
                        float startXValue = Float.intBitsToFloat(startX);
                        int endX = (int) (offsetPacked3 >> 32);
                        float min = Math.min(startXValue, Float.intBitsToFloat(endX));
                        float max = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float min2 = Math.min(y, y2);
                        float max2 = Math.max(Float.intBitsToFloat((int) (offsetPacked2 & 0xffffffffL)),
                                Float.intBitsToFloat((int) (offsetPacked3 & 0xffffffffL)));
                        float f3 = layoutCoordinatesHolder.a.g.b() * 25.0f + max2;
                        bounds = new Rect(min, min2, max, f3);
                    } else {
                        bounds = result;
                    }
                } else {
                    bounds = result;
                }
                LayoutCoordinatesHolder layoutCoordinatesHolder6 = manager.d;
                if (layoutCoordinatesHolder6 != null) {
                    dw3 coordinates1 = layoutCoordinatesHolder6.c();
                    if (coordinates1 != null) {
                        if (coordinates1.h() && coordinates.h()) {
                            long topLeft = bounds.d();
                            result = RectFactory.a(coordinates.H(CoordinatesUtils.c(coordinates1), topLeft), bounds.c());
                        }
                        return result;
                    }
                }
                return null;
        }
    }
}
