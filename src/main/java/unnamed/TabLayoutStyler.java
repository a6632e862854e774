package unnamed;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Lays out a tab strip: fixed tabs filling the width when they all fit, scrolling tabs otherwise,
 * with one-line tab texts and an edge margin on the first and last tab.
 */
public final class TabLayoutStyler {

    private TabLayoutStyler() {
    }

    public static void resetTabMargins(TabLayout tabLayout) {
        View child = tabLayout.getChildAt(0);
        ViewGroup tabStrip = child instanceof ViewGroup ? (ViewGroup) child : null;
        if (tabStrip == null) {
            return;
        }
        int count = tabStrip.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = tabStrip.getChildAt(i);
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
            params.setMarginStart(0);
            params.setMarginEnd(0);
            tab.setLayoutParams(params);
        }

        if (tabStrip.getChildCount() > 0) {
            View first = tabStrip.getChildAt(0);
            ViewGroup.LayoutParams lp = first.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
            params.setMarginStart(DisplayUtils.dpToPx(12));
            first.setLayoutParams(params);
        }

        int last = tabStrip.getChildCount() - 1;
        if (last >= 0) {
            View lastTab = tabStrip.getChildAt(last);
            ViewGroup.LayoutParams lp = lastTab.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
            params.setMarginEnd(DisplayUtils.dpToPx(12));
            lastTab.setLayoutParams(params);
        }
    }

    public static void styleTexts(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setAutoSizeTextTypeWithDefaults(0);
            tv.setMaxLines(1);
            tv.setSingleLine(true);
            tv.setTextSize(2, 19f);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                styleTexts(group.getChildAt(i));
            }
        }
    }

    public static void updateTabLayout(TabLayout tabLayout, int orientation) {
        View child = tabLayout.getChildAt(0);
        ViewGroup strip = child instanceof ViewGroup ? (ViewGroup) child : null;
        if (strip == null || strip.getChildCount() == 0) {
            return;
        }
        int widthNow = tabLayout.getWidth();
        if (widthNow <= 0) {
            tabLayout.post(new TabScrollRunnable(tabLayout, orientation, 0));
            return;
        }

        styleTexts(strip);
        ArrayList tabWidths = new ArrayList();
        int count = strip.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = strip.getChildAt(i);
            int minTab = DisplayUtils.dpToPx(120);
            int textNeeded = measureTextWidth(tab) + DisplayUtils.dpToPx(40);
            tabWidths.add(Integer.valueOf(Math.max(minTab, textNeeded)));
        }

        int totalPadding = DisplayUtils.dpToPx(12);
        boolean fixedDone = widthNow > 0 && !tabWidths.isEmpty();
        if (fixedDone) {
            int effectiveWidth = widthNow - (totalPadding * 2);
            if (effectiveWidth <= 0) {
                fixedDone = false;
            } else {
                int perTab = effectiveWidth / tabWidths.size();
                Integer required = (Integer) kotlin.collections.CollectionsKt.maxOrNull((Iterable<Integer>) tabWidths);
                if (required == null) {
                    fixedDone = false;
                } else {
                    int sum = 0;
                    for (Number n : (ArrayList<Number>) tabWidths) {
                        sum += n.intValue();
                    }
                    fixedDone = sum + totalPadding * 2 <= widthNow && perTab >= required;
                }
            }
        }

        // Tabs that fit get fixed mode and fill gravity; otherwise they scroll from the start.
        int targetMode = fixedDone ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        int targetGravity = fixedDone ? TabLayout.GRAVITY_FILL : TabLayout.GRAVITY_START;

        if (tabLayout.getTabMode() != targetMode) {
            tabLayout.setTabMode(targetMode);
        }
        if (tabLayout.getTabGravity() != targetGravity) {
            tabLayout.setTabGravity(targetGravity);
        }

        resetTabMargins(tabLayout);
        styleTexts(strip);
        tabLayout.requestLayout();
        if (fixedDone) {
            tabLayout.scrollTo(0, 0);
        } else {
            tabLayout.post(new TabScrollRunnable(tabLayout, orientation, 1));
        }
    }

    public static int measureTextWidth(View root) {
        if (!(root instanceof TextView)) {
            if (root instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) root;
                int size = vg.getChildCount();
                for (int idx = 0; idx < size; idx++) {
                    int childWidth = measureTextWidth(vg.getChildAt(idx));
                    if (childWidth > 0) {
                        return childWidth;
                    }
                }
            }

            return 0;
        }

        TextView tv = (TextView)root;
        TextPaint p = new TextPaint(tv.getPaint());
        p.setTextSize(Math.max(p.getTextSize(), TypedValue.applyDimension(2, 19.0f,
                root.getResources().getDisplayMetrics())));
        CharSequence t = tv.getText();
        String content = t != null ? t.toString() : null;
        if (content == null)
            content = "";
        float w = p.measureText(content);
        return (int)Math.ceil(w);
    }
}
