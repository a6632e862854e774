/*
 * Renders one row of the weak-password list: the file's display name, a strength label with its
 * text and color, a strength icon, and the file's own icon. All three strength visuals come from
 * the PasswordStrengthLevel of the item's PasswordAuditItem. That level supplies resource ids,
 * which are resolved through the holder's context. Views are bound by ButterKnife, and
 * fileImageService is injected in the constructor, before bind uses it in loadIcon.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

public class WeakViewHolder extends BaseViewHolder<WeakItem> {

    @BindView
    SubscriptionImageView iconImageView;
    @BindView
    TextView nameTextView;
    @BindView
    TextView strengthLevelTextView;
    @BindView
    ImageView strengthLevelImageView;

    @Inject
    FileImageService fileImageService;

    public WeakViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        ComponentHolder.getComponent(context).inject(this);
    }

    @Override
    public void bind(WeakItem item, RecyclerItemClickListener<WeakItem> listener,
                     int position) {

        super.bind(item, listener, position);

        PasswordAuditItem auditItem = item.getAuditItem();
        PasswordStrengthLevel strengthLevel = auditItem.getStrengthLevel();

        // The context field is inherited from the base class. getString and getColor turn the
        // level's resource ids into the label text and its color.
        Resources resources = context.getResources();

        nameTextView.setText(auditItem.getFileItem().getDisplayName());
        strengthLevelTextView.setText(resources.getString(strengthLevel.getTextRes()));
        strengthLevelTextView.setTextColor(resources.getColor(strengthLevel.getColorRes()));

        // The status image is set from the level's icon resource through
        // VectorDrawableCompatHelper, not through setImageResource.
        VectorDrawableCompatHelper.setVectorDrawable(strengthLevelImageView, auditItem.getStrengthLevel().getIconRes());

        loadIcon(auditItem.getFileItem(), iconImageView);
    }

    private void loadIcon(FileItem fileItem, SubscriptionImageView imageView) {
        // As in the other list rows, the previous subscription is released before the new one is
        // stored, because each bind on a recycled holder starts another image request.
        imageView.unsubscribe();
        imageView.setSubscription(
                fileImageService
                        .createRequest(fileItem).resized().cached().withPlaceholder().observe()
                        .subscribe(fileImage -> imageView.setImageDrawable(fileImage.getDrawable())));
    }
}
