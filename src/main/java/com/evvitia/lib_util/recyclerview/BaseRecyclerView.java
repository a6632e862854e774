/*
 * A RecyclerView that answers context-menu requests from its children with its own menu info. When
 * a direct child asks for a menu, showContextMenuForChild stores that child's adapter position in
 * contextMenuInfo, sets a private RecyclerView flag through reflection, and then lets the
 * superclass show the menu. The menu's listeners read the stored info back through
 * getContextMenuInfo. Whether an IntAttribute or an IndexedContextMenuInfo is stored depends only
 * on whether a creator has been set.
 */
package com.evvitia.lib_util.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import unnamed.IndexedContextMenuInfo;
import unnamed.IntAttribute;
import kotlin.jvm.internal.Intrinsics;

public class BaseRecyclerView extends RecyclerView {
    /**
     * Replaced on each accepted menu request and never cleared, so it holds the last position, or
     * null before any request.
     */
    public IndexedContextMenuInfo contextMenuInfo;
    public CustomContextMenuInfoCreator contextMenuInfoCreator;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return this.contextMenuInfo;
    }

    public final CustomContextMenuInfoCreator getCustomContextMenuInfoCreator() {
        return this.contextMenuInfoCreator;
    }

    public final void setCustomContextMenuInfoCreator(CustomContextMenuInfoCreator contextMenuInfoCreator) {
        this.contextMenuInfoCreator = contextMenuInfoCreator;
    }

    @Override
    public final boolean showContextMenuForChild(View view) {
        // Stays -1 when the view has no holder; -1 is also RecyclerView's NO_POSITION for an
        // unbound holder, so both cases end in false with no menu.
        int i = -1;
        if (Intrinsics.areEqual(view.getParent(), this)) {
            RecyclerView.ViewHolder viewHolder = getChildViewHolder(view);
            if (viewHolder != null) {
                i = viewHolder.getAdapterPosition();
            }
            if (i >= 0) {
                RecyclerView.Adapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.getItemId(i);
                    // Without an adapter the previous info is kept, yet the menu below is still
                    // shown.
                    this.contextMenuInfo = this.contextMenuInfoCreator != null ? new IntAttribute(i) : new IndexedContextMenuInfo(i);
                }
                // Sets RecyclerView's private boolean field "G0" through reflection
                try {
                    Field declaredField = RecyclerView.class.getDeclaredField("G0");
                    declaredField.setAccessible(true);
                    declaredField.setBoolean(this, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.showContextMenuForChild(view);
            }
        }
        return false;
    }
}
