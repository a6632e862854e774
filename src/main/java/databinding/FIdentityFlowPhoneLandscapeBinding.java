package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;

import com.evvitia.roboform.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ContentSelectorBinding;

/**
 * The binding of f_identity_flow_phone_landscape as the identity flow sees it: the content selector's
 * views under the flow's names (listGuideline is the 300dp guideline, contentGuideline the percent
 * one, selectorLayout the list pane) and the action button. The tablet host reads the same binding
 * as a ContentSelectorBinding.
 */
public class FIdentityFlowPhoneLandscapeBinding extends ContentSelectorBinding {
    public final FloatingActionButton actionButton;
    public final Guideline listGuideline;
    public final Guideline contentGuideline;
    public final FrameLayout selectorLayout;

    public FIdentityFlowPhoneLandscapeBinding(View view) {
        super(view);
        this.actionButton = view.findViewById(R.id.actionButton);
        this.listGuideline = view.findViewById(R.id.guideline300dp);
        this.contentGuideline = this.guideline;
        this.selectorLayout = this.instanceContentFrame;
    }
}
