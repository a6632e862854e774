/*
 * Snackbar asking whether to block autosave for one domain. Its three buttons are bound by Butter
 * Knife from the v_block_autosave layout; the block button creates a blocking passcard through
 * RFlib and then dismisses, while Not now and close only dismiss. adjustLayout arranges the two
 * text buttons stacked or side by side depending on an integer resource.
 */
package com.evvitia.roboform.web.autosave;

import android.content.Context;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.snackbar.CustomSnackbar;

public class BlockAutosaveSnackbar extends CustomSnackbar {
    Button mBlockAutosaveButton;
    Button mNotNowButton;
    ImageButton mCloseImageButton;

    private Context context;

    public BlockAutosaveSnackbar(Context context, CoordinatorLayout layout, String domainName) {
        super(layout, R.layout.v_block_autosave, -2);

        // Binding must come before the listeners below, since the button fields stay null until
        // bind assigns them.
        ButterKnife.bind(this, getView());

        setCancelable(false);

        // Kept for the error toast shown by blockAutosave.
        this.context = context;

        // The domain is captured from the constructor argument, so each snackbar blocks only the
        // domain it was created for.
        mBlockAutosaveButton.setOnClickListener(v -> {
            blockAutosave(domainName);
            dismiss();
        });

        mNotNowButton.setOnClickListener(v -> dismiss());

        mCloseImageButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Side-by-side arrangement: the block button sits at the right edge and Not now to its left
     * with an 8dp right margin, undoing the rules and top margin the stacked arrangement sets.
     */
    private void alignButtonsLegacy() {
        RelativeLayout.LayoutParams blockAutosaveButtonParams = (RelativeLayout.LayoutParams) mBlockAutosaveButton.getLayoutParams();
        RelativeLayout.LayoutParams notNowButtonParams = (RelativeLayout.LayoutParams) mNotNowButton.getLayoutParams();

        // RelativeLayout.LayoutParams.removeRule exists only from API 17, so on older devices the
        // layout file's own rules stay in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blockAutosaveButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            blockAutosaveButtonParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            blockAutosaveButtonParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

            notNowButtonParams.topMargin = 0;
            notNowButtonParams.rightMargin = MetricsConverter.dpToPx(getContext(), 8.0F);
            notNowButtonParams.removeRule(RelativeLayout.BELOW);
            notNowButtonParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            notNowButtonParams.addRule(RelativeLayout.LEFT_OF, mBlockAutosaveButton.getId());

            mBlockAutosaveButton.setLayoutParams(blockAutosaveButtonParams);
            mNotNowButton.setLayoutParams(notNowButtonParams);
        }
    }

    /**
     * Stacked arrangement: the block button spans the top, and Not now goes below it, centred and
     * full width, with an 8dp top margin.
     */
    private void alignButtonsStacked() {
        RelativeLayout.LayoutParams blockAutosaveButtonParams =
                (RelativeLayout.LayoutParams) mBlockAutosaveButton.getLayoutParams();
        RelativeLayout.LayoutParams notNowButtonParams = (RelativeLayout.LayoutParams) mNotNowButton.getLayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blockAutosaveButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            blockAutosaveButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            blockAutosaveButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            notNowButtonParams.topMargin = MetricsConverter.dpToPx(getContext(), 8.0F);
            notNowButtonParams.rightMargin = 0;
            notNowButtonParams.addRule(RelativeLayout.BELOW, mBlockAutosaveButton.getId());
            notNowButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            notNowButtonParams.removeRule(RelativeLayout.LEFT_OF);
            notNowButtonParams.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;

            mBlockAutosaveButton.setLayoutParams(blockAutosaveButtonParams);
            mNotNowButton.setLayoutParams(notNowButtonParams);
        }
    }

    @Override
    protected void adjustLayout() {
        super.adjustLayout();

        // Runs after the base adjustment; a width resource equal to WRAP_CONTENT (-2) picks the
        // stacked arrangement, and any other value, for example MATCH_PARENT (-1), picks side by
        // side.
        if (getContext().getResources().getInteger(R.integer.custom_snackbar_width) ==
                CoordinatorLayout.LayoutParams.WRAP_CONTENT) {
            alignButtonsStacked();
        }
        else {
            alignButtonsLegacy();
        }
    }

    private void blockAutosave(String domainName) {
        boolean success = RFlib.CreateBlockingPasscard(domainName, false, true);
        // On failure only a red error toast is shown; the click listener still dismisses the
        // snackbar afterwards.
        if (!success) {
            Toster.showWithColor(context, R.string.error_block_autosave,
                    R.color.web_red);
        }
    }
}
