/*
 * Data binding for a screen with ten bound view slots. Slot 0 is the root ConstraintLayout and
 * slot 1 a LinearLayout, which holds five included v_blocked_section bindings in slots 2 to 6.
 * Slots 7 to 9 are views found by id. The five child bindings are forwarded every executeBindings,
 * hasPendingBindings and invalidateAll call. Their whole-object changes are tracked as one bit
 * each in dirtyFlags, next to a separate bit for a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class EmptyStateLayoutBinding extends ViewDataBinding2 {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bits 1, 2, 4, 8 and 16 mark local fields 0 to 4 as changed; 32 marks a full invalidation. It
     * is read and written only under the instance lock.
     */
    public long dirtyFlags;
    public final BlockedSectionBinding blockedBinding;
    public final BlockedSectionBinding contentBinding;
    public final BlockedSectionBinding headerBinding;
    public final BlockedSectionBinding footerBinding;
    public final BlockedSectionBinding sectionBinding;

    public EmptyStateLayoutBinding(View view) {
        // Five observable local fields, matching the five cases handled in onFieldChange.
        super(5, view, null);
        // mapBindings fills a ten-element array. INCLUDES decides which slots receive included
        // bindings, and VIEW_ID_MAP decides which views found by id land in slots 7 to 9.
        Object[] bindings = ViewDataBinding2.mapBindings(view, 10, INCLUDES, VIEW_ID_MAP);
        // Field names do not follow slot order: sectionBinding is 2, header 3, footer 4, blocked 5,
        // content 6.
        BlockedSectionBinding blockedSection = (BlockedSectionBinding) bindings[5];
        BlockedSectionBinding contentSection = (BlockedSectionBinding) bindings[6];
        BlockedSectionBinding headerSection = (BlockedSectionBinding) bindings[3];
        NestedScrollView content = (NestedScrollView) bindings[9];
        LinearLayout emptyLayout = (LinearLayout) bindings[7];
        ImageView emptyViewIcon = (ImageView) bindings[8];
        BlockedSectionBinding footerSection = (BlockedSectionBinding) bindings[4];
        BlockedSectionBinding section = (BlockedSectionBinding) bindings[2];
        this.blockedBinding = blockedSection;
        this.contentBinding = contentSection;
        this.headerBinding = headerSection;
        this.footerBinding = footerSection;
        this.sectionBinding = section;
        // All bits set until invalidateAll, called at the end of this constructor, replaces them
        // with 32.
        this.dirtyFlags = -1L;

        // Each included binding is registered as contained, so it is tied to this parent binding.
        setContainedBinding(this.blockedBinding);

        setContainedBinding(this.contentBinding);

        setContainedBinding(this.headerBinding);

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.footerBinding);

        setContainedBinding(this.sectionBinding);

        // The root tag is set before invalidateAll, which also invalidates every child and
        // requests the first rebind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {

            // Flags are cleared under the lock before the children run. A change arriving during
            // their execution sets its bit again and is not lost.
            this.dirtyFlags = 0L;
        }

        // Children run in a fixed order: section, header, footer, blocked, content.
        this.sectionBinding.executePendingBindings();
        this.headerBinding.executePendingBindings();
        this.footerBinding.executePendingBindings();
        this.blockedBinding.executePendingBindings();
        this.contentBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            // Own flags are checked first under the lock. The children are then asked outside it,
            // and the first one with pending work ends the search.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.sectionBinding.hasPendingBindings()) {
            return true;
        } else if (this.headerBinding.hasPendingBindings()) {
            return true;
        } else if (this.footerBinding.hasPendingBindings()) {
            return true;
        } else if (this.blockedBinding.hasPendingBindings()) {
            return true;
        } else if (this.contentBinding.hasPendingBindings()) {
            return true;
        } else {

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // 32 is bit 5, outside the per-field bits 1 to 16. Example: right after invalidateAll,
            // hasPendingBindings returns true until executeBindings sets the flags to 0.
            this.dirtyFlags = 32L;
        }

        this.sectionBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.blockedBinding.invalidateAll();
        this.contentBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field n sets bit 1 shifted left by n; for example field 3 ORs in 8. Only fieldId
        // 0, a change of the whole object, counts; any other fieldId or local field returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0: {
                BlockedSectionBinding binding = (BlockedSectionBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }

                return false;
            }
            case 1: {
                BlockedSectionBinding binding = (BlockedSectionBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }

                return false;
            }
            case 2: {
                BlockedSectionBinding binding = (BlockedSectionBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }

                return false;
            }
            case 3: {
                BlockedSectionBinding binding = (BlockedSectionBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }

                return false;
            }
            case 4: {
                BlockedSectionBinding binding = (BlockedSectionBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }

                return false;
            }
            default:
                return false;
        }
    }

    static {

        // Ten slots in total. The five v_blocked_section includes are declared under slot 1,
        // landing in slots 2 to 6 in that order.
        INCLUDES = new IncludedLayouts(10);
        String[] layoutNames = new String[]{"v_blocked_section", "v_blocked_section", "v_blocked_section", "v_blocked_section", "v_blocked_section"};
        int[] indexes = new int[]{2, 3, 4, 5, 6};
        int[] layoutIds = new int[]{LayoutIds.v_blocked_section, LayoutIds.v_blocked_section, LayoutIds.v_blocked_section, LayoutIds.v_blocked_section, LayoutIds.v_blocked_section};
        INCLUDES.setIncludes(1, layoutNames, indexes, layoutIds);

        // Maps view ids to slots: emptyLayout 7, emptyViewIcon 8, content 9.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds2.emptyLayout, 7);
        VIEW_ID_MAP.put(ViewIds2.emptyViewIcon, 8);
        VIEW_ID_MAP.put(ViewIds2.content, 9);
    }
}
