/*
 * ConstraintLayout helper base that records whether its XML set android:visibility or
 * android:elevation. When attached inside a ConstraintLayout, it copies its visibility to the
 * referenced views and adds its elevation to their translationZ. init must run with the attributes
 * before attachment for these flags to be set. Later changes to visibility or elevation go through
 * refreshReferencedViews, applyTo delegates to updateReferencedViews, and subclasses supply the
 * constraint step.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityElevationHelper extends LayoutHelperBase {
   /**
    * Both flags start false and are set only by init from the XML attributes; onAttachedToWindow
    * propagates only the properties flagged here.
    */
   public boolean hasElevation;
   public boolean hasVisibility;

   public VisibilityElevationHelper(Context context) {
      super(context);
   }

   public VisibilityElevationHelper(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public VisibilityElevationHelper(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public abstract void applyConstraints(LayoutWidget widget, int widthSpec, int heightSpec);

   @Override
   public final void applyTo(ConstraintLayout layout) {
      this.updateReferencedViews(layout);
   }

   @Override
   public void init(AttributeSet attrs) {
      super.init(attrs);
      if (attrs != null) {
         TypedArray array = this.getContext().obtainStyledAttributes(attrs, LayoutStyleable.ConstraintLayout_Layout);
         int count = array.getIndexCount();
         for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            if (index == LayoutStyleable.ConstraintLayout_Layout_android_visibility) {
               this.hasVisibility = true;
            } else if (index == LayoutStyleable.ConstraintLayout_Layout_android_elevation) {
               this.hasElevation = true;
            }
         }

         // The TypedArray must be recycled after reading so the platform can reuse it.
         array.recycle();
      }
   }

   // Propagates this helper's visibility and elevation to the referenced views.
   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.hasVisibility || this.hasElevation) {
         ViewParent parent = this.getParent();
         if (parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            int visibility = this.getVisibility();
            float elevation = this.getElevation();

            for (int i = 0; i < this.referencedCount; ++i) {
               // A view missing from layout.b is skipped, so an id with no view does nothing.
               View view = (View) layout.b.get(this.referencedIds[i]);
               if (view != null) {
                  if (this.hasVisibility) {
                     view.setVisibility(visibility);
                  }

                  // Elevation is added to the view's existing translationZ, so 2 plus 4 gives 6; a
                  // zero or negative elevation changes nothing.
                  if (this.hasElevation && elevation > 0.0F) {
                     view.setTranslationZ(view.getTranslationZ() + elevation);
                  }
               }
            }
         }
      }

   }

   @Override
   public void setElevation(float elevation) {
      super.setElevation(elevation);
      this.refreshReferencedViews();
   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      this.refreshReferencedViews();
   }
}
