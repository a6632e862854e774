/*
 * Builds the top-level emergency screen: a ViewPager filled by EmergencyCenterFragmentPagerAdapter
 * under a SlidingTabLayout tab strip. Tab title colors switch on selection and blend while a swipe
 * is in progress. Injection and the screen-view report happen in onActivityCreated, after the view
 * exists. Both the Up button and the back key finish the host activity.
 */
package com.evvitia.roboform.emergency.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.ColorsBlender;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.adapters.EmergencyCenterFragmentPagerAdapter;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.SlidingTabLayout;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import javax.inject.Inject;

public class EmergencyCenterFragment extends BaseFragment {

    /**
     * Used by EmergencyAddContactFragment.openEmergencyCenter to ask the host activity to show
     * this fragment, and returned by getScreenName.
     */
    public static final String TAG = EmergencyCenterFragment.class.getSimpleName();

    /**
     * These view fields are filled by bindViews in onCreateView through
     * EmergencyCenterFragment_ViewBinding.
     */
    @BindView(2131296958)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(2131296777)
    ViewPager mViewPager;

    @Inject
    FirebaseEventSender firebaseEventSender;


    public static EmergencyCenterFragment newInstance() {
        Bundle args = new Bundle();

        EmergencyCenterFragment fragment = new EmergencyCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ComponentHolder.getActivityComponent(getActivity()).inject(this);

        firebaseEventSender.sendScreenView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        View resultView = inflater.inflate(2131427479, container, false);
        bindViews(resultView);

        // The child fragment manager makes the pages belong to this fragment, so they go away with
        // it.
        EmergencyCenterFragmentPagerAdapter adapter = new EmergencyCenterFragmentPagerAdapter(
                getActivity(),
                getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        // The custom tab layout must contain a TextView with R.id.title (from the lib_util R
        // class), because the animator below looks up that same ID.
        mSlidingTabLayout.setCustomTabView(2131427641, R.id.title);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setSelectedIndicatorColors(Color.WHITE);
        mSlidingTabLayout.setDividerColors(Color.TRANSPARENT);
        mSlidingTabLayout.setSelectedIndicatorGravity(Gravity.CENTER_HORIZONTAL);
        // The thickness and padding are stored as dp integers and turned into pixels for the
        // current display.
        mSlidingTabLayout.setSelectedIndicatorThickness(MetricsConverter.dpToPx(getActivity(), getResources().getInteger(2131361819)));
        mSlidingTabLayout.setSelectedIndicatorPadding(MetricsConverter.dpToPx(getActivity(), getResources().getInteger(2131361818)));
        // Selected and unselected tab titles get two fixed colors; during a swipe, onTabScrolled
        // blends between them.
        mSlidingTabLayout.setTabSelectionAnimator(new SlidingTabLayout.TabSelectionAnimator() {
            @Override
            public void onTabSelected(View tabView) {
                TextView titleTabView = (TextView) tabView.findViewById(R.id.title);
                if (titleTabView != null) {
                    titleTabView.setTextColor(getResources().getColor(2131099877));
                }
            }

            @Override
            public void onTabUnselected(View tabView) {
                TextView titleTabView = (TextView) tabView.findViewById(R.id.title);
                if (titleTabView != null) {
                    titleTabView.setTextColor(getResources().getColor(2131099875));
                }
            }

            @Override
            public void onTabScrolled(View startTab, View endTab, float ratio) {
                TextView startTabTitle = (TextView) startTab.findViewById(R.id.title);
                TextView endTabTitle = (TextView) endTab.findViewById(R.id.title);
                // Tabs without a title TextView are left alone, without setting either color.
                if ((startTabTitle == null) || (endTabTitle == null)) {
                    return;
                }
                int startColor = getResources().getColor(2131099877);
                int endColor = getResources().getColor(2131099875);

                // Both blends use the same ratio with the color order swapped, so the two titles
                // move in opposite directions between the two colors.
                int blend1 = ColorsBlender.blend(startColor, endColor, ratio);
                int blend2 = ColorsBlender.blend(endColor, startColor, ratio);
                startTabTitle.setTextColor(blend1);
                endTabTitle.setTextColor(blend2);
            }
        });

        // The screen always opens on the first page.
        mViewPager.setCurrentItem(0);
        return resultView;
    }

    @Override
    public void onResume() {
        super.onResume();

        showCloseButton();
        setTitle(2131755354);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the whole activity rather than going back through fragments.
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also finishes the activity, and the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

}
