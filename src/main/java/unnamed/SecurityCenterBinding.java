/*
 * Data-binding class for a security-center screen that casts 34 view slots into typed fields, two
 * of them included chart layouts, and tracks pending rebinds in a bit mask. The static tables
 * describe the layout: slots 2 and 3 inside slot 1 are the included charts, and plain view ids map
 * to slots 4 to 33. The constructor unpacks the slots, registers both chart bindings as children
 * and calls invalidateAll, which marks the mask dirty and asks for a rebind. executeBindings
 * clears the mask and flushes both children, and onFieldChange sets bit 1 or 2 when local field 0
 * or 1 reports a change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class SecurityCenterBinding extends ViewDataBinding2 {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    public final AppBarLayout appBarLayout;
    public final MaterialButton arrowButton;
    public final View averageGoodBorder;
    public final View backgroundGradient;
    public final View backgroundGradient2;
    public final LegendBinding chartBinding;
    /**
     * Bit mask of pending work: 1 and 2 are set by onFieldChange for local fields 0 and 1, and 4
     * is set by invalidateAll.
     */
    public long dirtyFlags;
    public final View goodExcellentBorder;
    public final MaterialButton helpButton;
    public final MaterialButton infoIcon;
    public final View lowAverageBorder;
    public final ProgressBar progress;
    public final ViewPager securityCenterViewPager;
    public final MaterialButton securityLabel;
    public final TextView securityNum;
    public final ProgressBar securityScorePercents;
    public final TextView sortTextView;
    public final LinearLayout sortTextViewWrapper;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final LegendBinding secondChartBinding;

    static {
        // 34 is the total number of view slots; the constructor passes the same count to
        // mapBindings.
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        INCLUDES = includes;
        // Inside slot 1, the layout v_security_center_chart is included twice, at slots 2 and 3,
        // which become chartBinding and secondChartBinding.
        includes.setIncludes(1, new String[]{"v_security_center_chart", "v_security_center_chart"}, new int[]{2, 3}, new int[]{LayoutIds.v_security_center_chart, LayoutIds.v_security_center_chart});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps plain view ids to their slot index; slot 0 (the root) and slot 1 (the chart card)
        // are not listed because they are found by their binding tags.
        VIEWS_BY_ID = sparseIntArray;
        sparseIntArray.put(ViewIds2.toolbar, 4);
        sparseIntArray.put(ViewIds2.coordinatorLayout, 5);
        sparseIntArray.put(ViewIds2.progress, 6);
        sparseIntArray.put(ViewIds2.appBarLayout, 7);
        sparseIntArray.put(ViewIds2.backgroundGradient, 8);
        sparseIntArray.put(ViewIds2.backgroundGradient2, 9);
        sparseIntArray.put(ViewIds2.flow, 10);
        sparseIntArray.put(ViewIds2.titleLayout, 11);
        sparseIntArray.put(ViewIds2.yourSecurityScore, 12);
        sparseIntArray.put(ViewIds2.helpBt, 13);
        sparseIntArray.put(ViewIds2.securityNumLayout, 14);
        sparseIntArray.put(ViewIds2.securityNum, 15);
        sparseIntArray.put(ViewIds2.securityLabel, 16);
        sparseIntArray.put(ViewIds2.securityScorePercents, 17);
        sparseIntArray.put(ViewIds2.lowAverageBorder, 18);
        sparseIntArray.put(ViewIds2.averageGoodBorder, 19);
        sparseIntArray.put(ViewIds2.goodExcellentBorder, 20);
        sparseIntArray.put(ViewIds2.bordersBarrier, 21);
        sparseIntArray.put(ViewIds2.lowLevelText, 22);
        sparseIntArray.put(ViewIds2.averageLevelText, 23);
        sparseIntArray.put(ViewIds2.goodLevelText, 24);
        sparseIntArray.put(ViewIds2.excellentLevelText, 25);
        sparseIntArray.put(ViewIds2.chartsFlow, 26);
        sparseIntArray.put(ViewIds2.tab_layout, 27);
        sparseIntArray.put(ViewIds2.sortHeaderLayout, 28);
        sparseIntArray.put(ViewIds2.sortTextViewWrapper, 29);
        sparseIntArray.put(ViewIds2.sortTextView, 30);
        sparseIntArray.put(ViewIds2.arrowButton, 31);
        sparseIntArray.put(ViewIds2.infoIcon, 32);
        sparseIntArray.put(ViewIds2.securityCenterViewPager, 33);
    }

    public SecurityCenterBinding(View view) {
        // mapBindings collects the 34 slots from the view tree using both tables, and the private
        // constructor then unpacks that array.
        this(view, ViewDataBinding2.mapBindings(view, 34, INCLUDES, VIEWS_BY_ID));
    }

    private SecurityCenterBinding(View view, Object[] d) {
        super(2, view, null);
        this.appBarLayout = (AppBarLayout) d[7];
        this.arrowButton = (MaterialButton) d[31];
        this.averageGoodBorder = (View) d[19];
        // Views kept only in locals are still cast, so a change of view type in the layout fails
        // here with ClassCastException rather than later.
        TextView averageLevelText = (TextView) d[23];
        this.backgroundGradient = (View) d[8];
        this.backgroundGradient2 = (View) d[9];
        Barrier bordersBarrier = (Barrier) d[21];
        Flow chartsFlow = (Flow) d[26];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) d[5];
        TextView excellentLevelText = (TextView) d[25];
        Flow flow = (Flow) d[10];
        this.goodExcellentBorder = (View) d[20];
        TextView goodLevelText = (TextView) d[24];
        this.helpButton = (MaterialButton) d[13];
        this.infoIcon = (MaterialButton) d[32];
        this.lowAverageBorder = (View) d[18];
        TextView lowLevelText = (TextView) d[22];
        ConstraintLayout cardGraphic = (ConstraintLayout) d[1];
        LinearLayout rootLayout = (LinearLayout) d[0];
        this.chartBinding = (LegendBinding) d[2];
        this.progress = (ProgressBar) d[6];
        this.securityCenterViewPager = (ViewPager) d[33];
        this.securityLabel = (MaterialButton) d[16];
        this.securityNum = (TextView) d[15];
        LinearLayout securityNumLayout = (LinearLayout) d[14];
        this.securityScorePercents = (ProgressBar) d[17];
        ConstraintLayout sortHeaderLayout = (ConstraintLayout) d[28];
        this.sortTextView = (TextView) d[30];
        this.sortTextViewWrapper = (LinearLayout) d[29];
        this.tabLayout = (TabLayout) d[27];
        LinearLayout titleLayout = (LinearLayout) d[11];
        this.toolbar = (Toolbar) d[4];
        this.secondChartBinding = (LegendBinding) d[3];
        TextView yourSecurityScore = (TextView) d[12];
        this.dirtyFlags = -1L;
        // Slots 0 and 1 are found through binding tags; clearing the tags leaves these views
        // untagged once they are bound.
        cardGraphic.setTag(null);
        rootLayout.setTag(null);
        // Registering each included binding as a child routes its own rebind requests through this
        // binding.
        if (this.chartBinding != null) {
            setContainedBinding(this.chartBinding);
        }
        if (this.secondChartBinding != null) {
            setContainedBinding(this.secondChartBinding);
        }
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(view);
        // Must run after both chart bindings are assigned, because invalidateAll calls
        // invalidateAll on each of them; it also replaces the -1 mask with 4.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The mask is cleared under the lock, while the child flushes run after the lock is
        // released.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Both included bindings must be non-null here; the constructor's null checks are not
        // repeated in this method.
        this.chartBinding.executePendingBindings();
        this.secondChartBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding's own mask is non-zero or either child still has pending
        // bindings; only the mask is read under the lock.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.chartBinding.hasPendingBindings()) {
            return true;
        }
        return this.secondChartBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is a bit that no child sets, so a fresh invalidate marks this binding dirty while
            // bits 1 and 2 stay clear.
            this.dirtyFlags = 4;
        }
        this.chartBinding.invalidateAll();
        this.secondChartBinding.invalidateAll();
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only fieldId 0, the whole-object change, marks anything: local field 0 sets bit 1 and
        // local field 1 sets bit 2, and each returns true.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                LegendBinding binding = (LegendBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LegendBinding binding = (LegendBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        // Example: localFieldId 1 with fieldId 5 reaches this line and leaves dirtyFlags
        // unchanged, so no rebind follows.
        return false;
    }
}
