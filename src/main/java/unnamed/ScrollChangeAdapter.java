/*
 * Forwards each scroll change of the observed view to the slider as its new vertical offset. The
 * horizontal and previous offsets are ignored.
 */
package unnamed;

import android.view.View;

public final class ScrollChangeAdapter implements View.OnScrollChangeListener {
  public final EditTextScrollSlider target;

  public ScrollChangeAdapter(EditTextScrollSlider target) {
    this.target = target;
  }

  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    this.target.updateSlider(scrollY);
  }
}
