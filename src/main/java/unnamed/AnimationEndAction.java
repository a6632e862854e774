package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.evvitia.roboform.main.ui.LockPasswordFragment;
import com.evvitia.roboform.util.ThemeColors;

public final class AnimationEndAction implements Animation.AnimationListener {
    public final int kind;
    public final Object error;

    private final void onEndAnimationHelper(Animation animation) {
    }

    private final void onStartAnimationHelper(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                ((SwitchedLambda) this.error).invoke();
                return;
            case 1:
                int errorColor = ThemeColors.resolveAttrColor(((LockPasswordFragment) this.error).N(), AttrIds2.colorError);
                ((LockPasswordFragment) this.error).setHintColors(errorColor, errorColor);
                SafenoteEditorBinding safenoteEditorBinding = ((LockPasswordFragment) this.error).binding;
                if (safenoteEditorBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = safenoteEditorBinding.passwordPanel.messageView;
                Context context = ((LockPasswordFragment) this.error).N();
                String string = context != null ? context.getString(StringResourceIds2.master_password_error_message) : null;
                textView.setText(string);
                textView.setTextColor(errorColor);
                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView, true);
                return;
            default:
                holder value = (holder) this.error;
                View view = value.layoutToShowHide;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutToShowHide");
                    throw null;
                }
                view.setVisibility(8);
                value.onHidden.invoke();
                return;
        }
    }

    public AnimationEndAction(final int kind, Object error) {
        this.kind = kind;
        this.error = error;
    }
}
