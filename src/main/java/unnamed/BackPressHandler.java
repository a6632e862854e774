package unnamed;

import com.evvitia.roboform.uielements.BaseFragment;

/**
 * A fragment that handles the back press itself: its activity hands each back press to
 * onBackPressed (EditInstanceActivity) instead of going back.
 */
public abstract class BackPressHandler extends BaseFragment {
}
