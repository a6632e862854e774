/*
 * RecyclerView item decoration with three behaviours, chosen by the constructor used. The mode
 * decides how the untyped primary and secondary fields are cast. Mode 0 holds a Paint and a
 * keyline list and draws carousel debug keylines. Mode 1 holds an edit-login fragment and a
 * binding and sets per-item top and bottom padding. Mode 2 holds a scratch Rect and a divider
 * InsetDrawable; it reserves space for horizontal dividers and draws them. The mode and both
 * fields are set together in each constructor, since each branch casts the fields to that mode's
 * types.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiModeItemDecoration extends ItemDecorationBase {

    /**
     * 0, 1 or 2. It is fixed per constructor and selects the branch in every override.
     */
    public final int mode;

    /**
     * A Paint in mode 0, an EditLoginFileFragment in mode 1, and a reusable Rect in mode 2.
     */
    public final Object primary;

    /**
     * An unmodifiable keyline list in mode 0, a Binding in mode 1, and the divider InsetDrawable
     * in mode 2.
     */
    public final Object secondary;

    public MultiModeItemDecoration() {
        this.mode = 0;
        this.primary = new Paint();
        this.secondary = Collections.unmodifiableList(new ArrayList());
        ((Paint) this.primary).setStrokeWidth(5.0f);
        ((Paint) this.primary).setColor(-65281);
    }

    @Override
    public void drawDebugKeylines(Canvas canvas, RecyclerView recyclerView) {
        switch (this.mode) {
            case 0:
                ((Paint) this.primary).setStrokeWidth(recyclerView.getResources().getDimension(DimenIds.m3_carousel_debug_keyline_width));
                for (Keyline keyline : (List<Keyline>) this.secondary) {
                    keyline.getClass();
                    ThreadLocal tempArray = ColorBlend.tempArray;
                    // Interpolates magenta towards blue with a ratio of 0
                    float inverseRatio = 1.0f - 0.0f;
                    // With a weight of 0 on the second colour, each channel ends up equal to the
                    // first colour's channel.
                    float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverseRatio;
                    float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverseRatio;
                    float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverseRatio;
                    float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverseRatio;
                    ((Paint) this.primary).setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
                    if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                        canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentTop(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentBottom(), (Paint) this.primary);
                    } else {
                        canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentLeft(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentRight(), 0.0f, (Paint) this.primary);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void drawDividers(Canvas canvas, RecyclerView recyclerView, RecyclerState recyclerState) {
        int left;
        int right;
        switch (this.mode) {
            case 2:
                canvas.getClass();
                recyclerState.getClass();
                if (recyclerView.getLayoutManager() != null) {
                    // The save is paired with the restore below, so the padding clip does not leak
                    // into later drawing on this canvas.
                    canvas.save();
                    if (recyclerView.getClipToPadding()) {
                        left = recyclerView.getPaddingLeft();
                        right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                        canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                    } else {
                        left = 0;
                        right = recyclerView.getWidth();
                    }
                    // Every visible child gets a divider except the last adapter item.
                    int childCount = recyclerView.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        View childAt = recyclerView.getChildAt(index);
                        if (recyclerView.getChildAdapterPosition(childAt) == recyclerState.getItemCount() - 1) {
                            continue;
                        }
                        // One Rect is reused for every child, and each call overwrites it.
                        Rect rect = (Rect) this.primary;
                        RecyclerView.getDecoratedBoundsWithMarginsInt(rect, childAt);
                        int round = Math.round(childAt.getTranslationY()) + rect.bottom;
                        InsetDrawable insetDrawable = (InsetDrawable) this.secondary;
                        insetDrawable.setBounds(left, round - insetDrawable.getIntrinsicHeight(), right, round);
                        insetDrawable.draw(canvas);
                    }
                    canvas.restore();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState recyclerState) {
        BaseRecyclerAdapter baseRecyclerAdapter;
        int currentMode = this.mode;
        Object obj = this.secondary;
        switch (currentMode) {
            case 1:
                rect.getClass();
                view.getClass();
                recyclerState.getClass();
                super.getItemOffsets(rect, view, recyclerView, recyclerState);
                EditLoginFileFragment editLoginFileFragment = (EditLoginFileFragment) this.primary;
                rect.top = editLoginFileFragment.getResources().getDimensionPixelSize(DimenRes.edit_login_field_item_padding_top);
                rect.bottom = editLoginFileFragment.getResources().getDimensionPixelSize(DimenRes.edit_login_field_item_padding_bottom);
                ((Binding) obj).root.getClass();
                BaseViewHolder viewHolder = RecyclerView.getChildViewHolderInt(view);
                // With no view holder, the position is -1, so neither the first-item nor the
                // last-item padding applies.
                int position = viewHolder != null ? viewHolder.getPosition() : -1;
                if (position == 0) {
                    rect.top = editLoginFileFragment.getResources().getDimensionPixelSize(DimenRes.identity_edit_first_item_padding_top);
                }
                baseRecyclerAdapter = editLoginFileFragment.listAdapter;
                if (baseRecyclerAdapter == null) {
                    // Throws if the fragment's list adapter has not yet been set.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (position == baseRecyclerAdapter.items.size() - 1) {
                    rect.bottom = editLoginFileFragment.getResources().getDimensionPixelSize(DimenRes.identity_edit_last_item_padding_bottom);
                    return;
                }
                return;
            case 2:
                rect.getClass();
                view.getClass();
                recyclerState.getClass();
                rect.set(0, 0, 0, ((InsetDrawable) obj).getIntrinsicHeight());
                return;
            default:
                super.getItemOffsets(rect, view, recyclerView, recyclerState);
                return;
        }
    }

    public MultiModeItemDecoration(EditLoginFileFragment editLoginFileFragment, Binding binding) {
        this.mode = 1;
        this.primary = editLoginFileFragment;
        this.secondary = binding;
    }

    /**
     * Mode 2: reads one drawable from the theme and wraps it in an InsetDrawable indented by
     * insetLeft on the left only. The TypedArray is recycled once the drawable has been taken.
     */
    public MultiModeItemDecoration(Context context, int insetLeft) {
        this.mode = 2;
        this.primary = new Rect();
        TypedArray attributes = context.obtainStyledAttributes(new int[]{16843284});
        this.secondary = new InsetDrawable(attributes.getDrawable(0), insetLeft, 0, 0, 0);
        attributes.recycle();
    }
}
