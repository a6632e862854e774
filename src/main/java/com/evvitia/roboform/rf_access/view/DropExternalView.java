/*
 * A square, non-focusable overlay placed near the vertical centre of the screen, together with a
 * hit test that tells whether a point lies within 56dp of the overlay's position. The constructor
 * calls onCreate itself, so dialogSize and topMargin are already in pixels before anything reads
 * them.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.R;

public class DropExternalView extends ExternalView {

    private int dialogSize;
    private int topMargin;

    public DropExternalView(Context context) {
        super(context);
        onCreate(null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        topMargin = MetricsConverter.dpToPx(getContext(), 56);
        dialogSize = MetricsConverter.dpToPx(getContext(), 72);
    }

    public Point getAnchorPoint() {
        return getPosition();
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.v_external_drop, null);

        int screenHeight;

        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        screenHeight = point.y;

        // vertically centered on the screen, shifted up by half the top margin
        int x = 0;
        // Example: a screen height of 1920, dialogSize 216 and topMargin 168 (density 3) give y =
        // 960 - 108 - 84 = 768.
        int y = screenHeight / 2 - dialogSize / 2 - (topMargin / 2);

        setLayoutParams(createPositionedLayoutParams(dialogSize, dialogSize, x, y,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));

        return view;
    }

    /**
     * Compares squared distances, so no square root is needed; the radius is fixed at 56dp
     * whatever dialogSize is. Example at density 3: a point 150 px right and 100 px below the
     * anchor gives 22500 + 10000 = 32500, which exceeds 168 squared (28224), so the result is
     * false.
     */
    public boolean isInsideCircle(Point point) {
        int radius = MetricsConverter.dpToPx(getContext(), 56);
        Point p1 = getAnchorPoint();
        int dx = point.x - p1.x;
        int dy = point.y - p1.y;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public String getViewTag() {
        return "com.evvitia.roboform.rf_access.view.drop_external_view_tag";
    }
}
