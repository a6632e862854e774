package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.preferences.Preferences;

public final class CredentialViewHolder extends BaseViewHolder {
    public final ContactRowHolder binding;

    public CredentialViewHolder(ContactRowHolder contactRowHolder) {
        super(contactRowHolder.root);
        contactRowHolder.root.getClass();
        this.binding = contactRowHolder;
    }

    @Override // unnamed.BaseViewHolder
    public final void bind(Object obj, ItemCallback callback, int i) {
        bindItem((LoginFieldItem) obj, callback, i);
    }

    public final void bindItem(final LoginFieldItem item, ItemCallback callback, int position) {
        item.getClass();
        super.bind(item, callback, position);
        BaseConfig config = item.owner;
        Context context = this.context;
        int defaultValueColorId = config instanceof UrlField ? ThemeColors.resolve(context, AttrIds2.colorAccent) : ThemeColors.resolve(context, ThemeAttrs.primaryTextColor);
        CompoundButton checkBox = this.binding.revealToggle;
        TextView startValueView = this.binding.valueView;
        TextView labelView = this.binding.labelView;
        boolean isPassword = config.isPassword;
        if (isPassword) {
            startValueView.setMovementMethod(new ScrollingMovementMethod());
            startValueView.setOnLongClickListener(new LongClickHandler(this, item, 1));
        }
        startValueView.setTextColor(defaultValueColorId);
        startValueView.setText(item.currentValue);
        labelView.setText(item.description);
        if (config instanceof SelectableField) {
            startValueView.setTextIsSelectable(true);
        } else {
            rootView.setOnLongClickListener(new LongClickHandler(this, item, 0));
        }
        if (config instanceof UrlField) {
            View findViewById = this.binding.extraView;
            findViewById.getClass();
            findViewById.setVisibility(8);
        }
        final ImageView iconView = this.binding.iconView;
        iconView.getClass();
        com.evvitia.roboform.util.ViewHelperKt.setVisible(iconView, !config.iconHidden);
        int drawableId;
        if (config instanceof UrlField) {
            int colorControlNormal = AttrIds2.colorControlNormal;
            TypedValue value = TypedValues.create(context);
            iconView.setImageTintList(ColorStateList.valueOf(context.getTheme().resolveAttribute(colorControlNormal, value, true)
                    ? ContextColors.getColor(context, value.resourceId) : -1));
            drawableId = DrawableIds.ic_url_link_24px;
        } else if (config instanceof UsernameField) {
            int colorControlNormal = AttrIds2.colorControlNormal;
            TypedValue value = TypedValues.create(context);
            iconView.setImageTintList(ColorStateList.valueOf(context.getTheme().resolveAttribute(colorControlNormal, value, true)
                    ? ContextColors.getColor(context, value.resourceId) : -1));
            drawableId = DrawableIds.ic_username_24dp;
        } else {
            drawableId = config instanceof PasswordField ? PasswordStrengthEvaluator.getPasswordStrength(item.currentValue).iconRes : DrawableIds.ic_login_password_24dp;
        }
        iconView.setImageResource(drawableId);
        checkBox.getClass();
        DisplayUtils.setVisibleOrInvisible(checkBox, isPassword && !Preferences.sharedPreferences.getBoolean("show_password_as_stars_pref", false));
        startValueView.setInputType(isPassword && !item.revealed ? 129 : 1);
        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(7, this, item));
        if (kotlin.jvm.internal.Intrinsics.areEqual(labelView.getText(), "Password$")) {
            labelView.setText(context.getString(StringResourceIds2.password));
        }
        if (isPassword) {
            PasswordFields.prepare(startValueView);
        }
    }
}
