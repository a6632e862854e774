/*
 * Recycler adapter for password audit rows. The constructor stores the same four handlers in
 * different fields depending on mode, and each list method reads the fields for its mode.
 * onCreateViewHolder inflates one row layout in mode 0. In mode 1 it inflates a header or entry
 * layout, chosen by the type getItemViewType derives from each row's header flag. onBindViewHolder
 * wires PasswordClickListener objects to row click (code 0), compromised-icon click (1) and long
 * click (2), and fills the text. It loads the icon through the holder's file image service, which,
 * like the holder's password audit service, must be injected before the first bind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two layouts chosen by mode. Mode 0 lists PasswordItem objects in items, with
 * strong handlers in data, listener and callback. Mode 1 lists AuditItem rows, headers included, in the ArrayList data, and reaches its three handlers only through WeakReference.
 */
public final class SecurityCenterAdapter extends MutableListHolder {
    /**
     * Mode 0: the compromised-icon handler, which also turns the breach check on. Mode 1: a weak
     * reference to the long-click handler.
     */
    public final Object callback;
    /**
     * Mode 0: the PasswordItem list, replaced by setItems and empty until then. Mode 1: a weak
     * reference to the Function2 argument, handed to each entry holder.
     */
    public Object items;
    public final JSRoboFormEngine engine;
    public final int mode;
    /**
     * Mode 0: the row-click handler. Mode 1: the ArrayList of rows that this adapter owns and
     * setItems refills.
     */
    public final Object data;
    /**
     * Mode 0: the long-click handler. Mode 1: a weak reference to the row-click handler.
     */
    public final Object listener;

    public SecurityCenterAdapter(JSRoboFormEngine engine, Function onCheckPassword, Function listener, Function2 callback, int i) {
        super();
        this.mode = i;
        // Both Function arguments must be non-null in either mode; in mode 0 a null Function2 only
        // skips the breach check.
        onCheckPassword.getClass();
        listener.getClass();
        // Only 1 selects the weak layout; every other value stores the strong mode-0 layout.
        switch (i) {
            case 1:
                data = new ArrayList();
                this.engine = engine;
                // Weak references leave the handlers' lifetime to their owner; once one is
                // collected, binding skips the entry row (see the early returns below).
                this.listener = new WeakReference(onCheckPassword);
                this.callback = new WeakReference(listener);
                this.items = new WeakReference(callback);
                break;
            default:
                this.engine = engine;
                this.data = onCheckPassword;
                this.listener = listener;
                this.callback = callback;
                // EmptyList gives a count of 0 until setItems runs.
                this.items = EmptyList.INSTANCE;
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Counts come from the same list getItems returns, so the two agree in both modes.
                return ((List) items).size();
            default:
                return ((ArrayList) data).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 1:
                // A header row gets type 1 and any other row type 0, the only two types
                // onCreateViewHolder accepts in mode 1.
                return ((AuditItem) ((ArrayList) data).get(position)).header ? 1 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 viewHolder, int position) {
        switch (mode) {
            case 0:
                // Holders of any other type are left untouched.
                if (!(viewHolder instanceof FileViewHolder)) {
                    return;
                }
                FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
                PasswordItem passwordItem = (PasswordItem) ((List) items).get(position);
                Function actionFunction = (Function) data;
                Function actionFunction2 = (Function) listener;
                Function actionFunction3 = (Function) callback;
                passwordItem.getClass();
                actionFunction.getClass();
                actionFunction2.getClass();
                // The click listeners get only weak references, so bound rows do not keep the
                // handlers alive.
                WeakReference weakReference = new WeakReference(actionFunction);
                WeakReference weakReference2 = new WeakReference(actionFunction2);
                WeakReference weakReference3 = new WeakReference(actionFunction3);
                View view = fileViewHolder.itemView;
                view.setOnClickListener(new PasswordClickListener(weakReference, passwordItem, position, 0));
                view.setOnLongClickListener(new PasswordClickListener(weakReference2, passwordItem, position, 2));
                int strengthLevel = passwordItem.getStrengthLevel();
                PasswordItemBinding passwordItemBinding = fileViewHolder.binding;
                TextView textView = passwordItemBinding.name;
                View view2 = passwordItemBinding.getRoot();
                TextView textView2 = passwordItemBinding.strengthLevelText;
                // The title is the file name taken from the item's path, and the URL line shows
                // its go-to URL.
                textView.setText(FileItemInfoHelper.getFileName(passwordItem.getPath()));
                String path = passwordItem.getPath();
                View view3 = passwordItemBinding.compromisedIcon;
                view3.getClass();
                // Hidden first (8 is View.GONE) so a recycled row does not keep another item's
                // icon; the breach check runs only while the compromised-icon handler is still
                // reachable.
                view3.setVisibility(8);
                if (((Function) weakReference3.get()) != null) {
                    Object activeChecks = PasswordBreachChecker.activeChecks;
                    PasswordAuditImpl passwordAuditImpl = fileViewHolder.passwordAuditApi;
                    if (passwordAuditImpl != null) {
                        PasswordBreachChecker.checkPasswordBreach(view3, passwordAuditImpl, fileViewHolder.engine, path);
                    } else {
                        // Reached when the holder's passwordAuditApi was never injected; Kotlin's
                        // uninitialized-property exception is thrown.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                        throw null;
                    }
                }
                view3.setOnClickListener(new PasswordClickListener(weakReference3, passwordItem, position, 1));
                PasswordStrengthLevel.Companion.getClass();
                // The same strength level maps to the text, color and icon resources, so all three
                // stay in step.
                int i = PasswordStrengthLevel.Companion.strengthLevelOf(strengthLevel).getTextRes();
                textView2.setText(view2.getContext().getResources().getString(i));
                int i2 = PasswordStrengthLevel.Companion.strengthLevelOf(strengthLevel).getColorRes();
                textView2.setTextColor(ContextCompat.getColor(view2.getContext(), i2));
                passwordItemBinding.urlText.setText(passwordItem.getGotoUrl());
                int i3 = PasswordStrengthLevel.Companion.strengthLevelOf(strengthLevel).getIconRes();
                ImageView imageView = passwordItemBinding.strengthLevelIcon;
                imageView.getClass();
                Context context = imageView.getContext();
                context.getClass();
                VectorDrawableCompat drawable = null;
                try {
                    drawable = VectorDrawableCompat.create(context.getResources(), i3, context.getTheme());
                } catch (Resources.NotFoundException e) {
                    // a missing icon leaves the view without a drawable
                }
                imageView.setImageDrawable(drawable);
                ImageView imageView2 = passwordItemBinding.icon;
                imageView2.getClass();
                AppCompatImageView appCompatImageView = passwordItemBinding.sharingIcon;
                appCompatImageView.getClass();
                FileImageService fileImageService = fileViewHolder.imageLoader;
                if (fileImageService != null) {
                    // The icon request is keyed by the item's path and sized as an icon; the
                    // loaded drawable is set in the callback, while the sharing badge is set at
                    // once from the same path.
                    FileImageRequest request = fileImageService.createRequestByPath(passwordItem.getPath());
                    request.type = FileImageRequest.Type.ICON;
                    request.setIconSize();
                    request.loadInto(imageView2, (FileImageListener) image -> imageView2.setImageDrawable(image.getDrawable(imageView2.getContext(), null)));
                    appCompatImageView.setImageResource(SharedIconHelper.resolveSharedIcon(null, passwordItem.getPath()));
                    return;
                }
                // The same injection rule applies to the holder's imageLoader.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                throw null;
            default:
                // A header row shows the password its group shares.
                if (viewHolder instanceof SecurityHeaderViewHolder) {
                    ((TextView) viewHolder.itemView).setText(((AuditItem) ((ArrayList) data).get(position)).text);
                }
                // A header holder reaches this check and returns, since it is not an entry holder.
                if (!(viewHolder instanceof FileImageViewHolder5)) {
                    return;
                }
                FileImageViewHolder5 fileImageViewHolder5 = (FileImageViewHolder5) viewHolder;
                AuditItem securityCenterEntry = (AuditItem) ((ArrayList) data).get(position);
                // If either weakly held handler has been collected, the method returns before
                // touching the row, which keeps whatever a previous bind set.
                Function actionFunction4 = (Function) ((WeakReference) listener).get();
                if (actionFunction4 != null) {
                    Function actionFunction5 = (Function) ((WeakReference) callback).get();
                    if (actionFunction5 != null) {
                        Function successCallback = actionFunction5;
                        securityCenterEntry.getClass();
                        WeakReference weakReference4 = new WeakReference(actionFunction4);
                        WeakReference weakReference5 = new WeakReference(successCallback);
                        String passwordPath = securityCenterEntry.getEntry().getPath();
                        View view4 = fileImageViewHolder5.itemView;
                        // Long click goes on itemView and row click on the binding root. The
                        // compromised-icon click goes to the holder's own listener, which also
                        // decides whether the breach check runs.
                        view4.setOnLongClickListener(new PasswordClickListener(weakReference5, securityCenterEntry.getEntry(), position, 2));
                        SharedItemBinding sharedItemBinding = fileImageViewHolder5.listItem;
                        View view5 = sharedItemBinding.compromisedIcon;
                        view5.getClass();
                        view5.setVisibility(8);
                        if (fileImageViewHolder5.listener.get() != null) {
                            Object activeChecks2 = PasswordBreachChecker.activeChecks;
                            PasswordAuditImpl passwordAuditImpl2 = fileImageViewHolder5.auditService;
                            if (passwordAuditImpl2 != null) {
                                PasswordBreachChecker.checkPasswordBreach(view5, passwordAuditImpl2, fileImageViewHolder5.engine, passwordPath);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                                throw null;
                            }
                        }
                        view5.setOnClickListener(new PasswordClickListener(fileImageViewHolder5.listener, securityCenterEntry.getEntry(), position, 1));
                        sharedItemBinding.getRoot().setOnClickListener(new PasswordClickListener(weakReference4, securityCenterEntry.getEntry(), position, 0));
                        TextView textView3 = sharedItemBinding.name;
                        PasswordItem passwordItem2 = securityCenterEntry.getEntry();
                        textView3.setText(FileItemInfoHelper.getFileName(passwordItem2.getPath()));
                        sharedItemBinding.path.setText(securityCenterEntry.getEntry().getGotoUrl());
                        PasswordItem passwordItem3 = securityCenterEntry.getEntry();
                        ImageView imageView3 = sharedItemBinding.icon;
                        imageView3.getClass();
                        AppCompatImageView appCompatImageView2 = sharedItemBinding.sharingIcon;
                        appCompatImageView2.getClass();
                        FileImageService fileImageService2 = fileImageViewHolder5.thumbnails;
                        if (fileImageService2 != null) {
                            FileImageRequest request2 = fileImageService2.createRequestByPath(passwordItem3.getPath());
                            request2.type = FileImageRequest.Type.ICON;
                            request2.setIconSize();
                            request2.loadInto(imageView3, (FileImageListener) image -> imageView3.setImageDrawable(image.getDrawable(imageView3.getContext(), null)));
                            appCompatImageView2.setImageResource(SharedIconHelper.resolveSharedIcon(null, passwordItem3.getPath()));
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                        throw null;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int i) {
        JSRoboFormEngine jSRoboFormEngine = engine;
        switch (mode) {
            case 0:
                // Mode 0 ignores the view type and always inflates the same row layout.
                return new FileViewHolder((PasswordItemBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_security_center_item, parent, false), jSRoboFormEngine);
            default:
                // In mode 1 only view types 0 and 1 are valid; any other type is refused.
                if (i != 0) {
                    if (i != 1) {
                        throw new IllegalArgumentException("unknown view type " + i);
                    }
                    View view = ((SecurityCenterHeaderBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_security_center_reused_item_header, parent, false)).getRoot();
                    return new SecurityHeaderViewHolder(view);
                }
                // The Function2 is read from its weak reference here and may already be null when
                // passed to the holder.
                return new FileImageViewHolder5(
                        (SharedItemBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_security_center_reused_item, parent, false),
                        (Function2) ((WeakReference) items).get(),
                        jSRoboFormEngine);
        }
    }

    @Override
    public final List getItems() {
        switch (mode) {
            case 0:
                // Returns the live list, not a copy, in both modes.
                return (List) items;
            default:
                return (ArrayList) data;
        }
    }

    @Override
    public final void setItems(List list) {
        switch (mode) {
            case 0:
                list.getClass();
                // Mode 0 keeps the caller's list object itself, so later changes the caller makes
                // to it show through.
                items = list;
                return;
            default:
                list.getClass();
                ArrayList arrayList = (ArrayList) data;
                // Mode 1 copies into the owned list; clear runs first, so passing back the list
                // getItems returned leaves it empty.
                arrayList.clear();
                arrayList.addAll(list);
                return;
        }
    }
}
