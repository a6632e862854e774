package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The base of SecurityCenterTabsAdapter, a copy of FragmentStatePagerAdapter whose update calls
 * drop PagerAdapter's container parameter: the pager's calls with the container reach the
 * adapter's own destroyItem, finishUpdate and startUpdate.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract void destroyItem(int position, Object object);

    public abstract void finishUpdate();

    public abstract void startUpdate(ViewPager viewPager);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        finishUpdate();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        startUpdate((ViewPager) container);
    }
}
