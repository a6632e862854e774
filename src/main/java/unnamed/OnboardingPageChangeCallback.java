package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.evvitia.roboform.setup.fragments.OnboardingFragment;
import com.evvitia.roboform.util.MediaNotificationHelper;

import java.util.ArrayList;

public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {
  public final ViewPagerButtonsBinding binding;

  public final OnboardingFragment fragment;

  public final ImageView[] dots;

  public OnboardingPageChangeCallback(ViewPagerButtonsBinding binding, OnboardingFragment fragment, ImageView[] dots) {
    this.binding = binding;
    this.fragment = fragment;
    this.dots = dots;
  }

  // When scrolling settles on the last or first page, jump to the matching inner page
  @Override
  public void onPageScrollStateChanged(int state) {
    if (state == 0) {
      ViewPagerButtonsBinding binding = this.binding;
      ViewPager2 pager = binding.pager;
      int currentItem = pager.getCurrentItem();
      OnboardingFragment fragment = this.fragment;
      OnboardingPagerAdapter adapter = fragment.getAdapter();
      // A missing adapter always ends in throw null, so the adapter must be set before the pager
      // goes idle.
      if (adapter != null) {
        if (currentItem == ((ArrayList) adapter.pages).size() - 1) {
          // Last index jumps to 1 with smooth scrolling off, so the switch is instant.
          binding.pager.setCurrentItem(1, false);
        } else if (currentItem == 0) {
          adapter = fragment.getAdapter();
          if (adapter != null) {
            // First index jumps to size - 2; with six pages, index 0 goes to 4 and index 5 goes to
            // 1.
            binding.pager.setCurrentItem(((ArrayList) adapter.pages).size() - 2, false);
          } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
          }
        }
      } else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }
    }

  }

  /**
   * Tints dot index - 1 for pages 1 to 4, the last dot for page 0 and the first dot for page 5.
   * The active dot is stored in the view model. Nothing happens while the fragment has no view.
   */
  @Override
  public void onPageSelected(int index) {
    OnboardingFragment fragment = this.fragment;
    if (fragment.getView() != null) {
      // Assumes dots has at least four entries; a dot is skipped when getContext() returns null.
      for (int dot = 0; dot < 4; ++dot) {
        Context context = fragment.getContext();
        if (context != null) {
          int colorAttr;
          if ((index != 0 || dot != 3) && (index != 5 || dot != 0) && dot != index - 1) {
            colorAttr = ResourceIds.onboardingInactiveDots;
          } else {
            OnboardingViewModel viewModel = fragment.getViewModel();
            viewModel.setCurrentPage(dot);
            colorAttr = ResourceIds.onboardingActiveDots;
          }
          int color = MediaNotificationHelper.getThemeColor(context, colorAttr);
          this.dots[dot].getDrawable().setTint(color);
        }
      }
    }

  }
}
