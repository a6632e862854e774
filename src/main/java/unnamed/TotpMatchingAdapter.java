/*
 * Recycler adapter over the TotpActionEntry list in items. onCreateViewHolder inflates
 * v_totp_matching into a RowHolder, and bindItem fills each row. A row gets a default icon,
 * replaced by a site icon when the entry's login has a URL, plus the key name, a status from its
 * action, the issuer with a capitalised first letter, and a status click that opens
 * TotpMatchAllLoginsDialog. findIndex and getIndex both key on the upper-cased first character of
 * the issuer, so the scroll index letters and the jump targets agree. The dialog field must be set
 * before rows bind for status clicks to do anything.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the import's TotpActionEntry rows (one scanned key each) with their match status. It also supplies a first-letter index of
 * issuers for fast scrolling.
 */
public final class TotpMatchingAdapter extends BaseRecyclerAdapter implements IndexProvider {
    /**
     * While this is null, status clicks on rows bound in that time do nothing.
     */
    public TotpResolvingDialog dialog;

    public TotpMatchingAdapter(Context context, kotlin.jvm.functions.Function2 itemAction) {
        super(context, itemAction);
    }

    @Override
    public final int findIndex(String str) {
        if (str != null) {
            int i = 0;
            for (TotpActionEntry totpItem : (List<TotpActionEntry>) items) {
                if (totpItem.getTotpCreateConfig().getTotpParameters().issuer.length() > 0
                        && kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(Character.toUpperCase(totpItem.getTotpCreateConfig().getTotpParameters().issuer.charAt(0))), str)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    @Override
    public final com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex() {
        HashSet set = new HashSet<>();
        HashSet letters = new HashSet<>();
        Iterable itemsIterable = (Iterable) this.items;
        ArrayList arrayList = new ArrayList<>(this.items.size());
        for (TotpActionEntry totpItem : (Iterable<TotpActionEntry>) itemsIterable) {
            arrayList.add(totpItem);
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String issuer = ((TotpActionEntry) it2.next()).getTotpCreateConfig().getTotpParameters().issuer;
            if (issuer.length() > 0) {
                letters.add(String.valueOf(Character.toUpperCase(issuer.charAt(0))));
            }
        }
        return new com.evvitia.lib_util.ui.IndexScrollBar.Index(kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList(set)),
                kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList(letters)));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding2 c = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_totp_matching, viewGroup, false);
        // getClass makes a null inflation result fail here with NullPointerException rather than
        // inside RowHolder.
        c.getClass();
        return new RowHolder((TotpMatchingItemBinding) c);
    }

    /** A row of v_totp_matching; the image service comes from the app component. */
    public static final class RowHolder extends BaseViewHolder {
        public final TotpMatchingItemBinding binding;
        public final FileImageService imageCache;

        public RowHolder(TotpMatchingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.imageCache = (FileImageService) AppComponents2.from(binding.getRoot().getContext()).getFileImageServiceProvider().get();
        }
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, int i) {
        RowHolder fileImageViewHolder6 = (RowHolder) baseViewHolder;
        TotpActionEntry totpItem2 = (TotpActionEntry) items.get(i);
        kotlin.jvm.functions.Function2 selection = this.selection;
        TotpResolvingDialog totpResolvingDialog = this.dialog;
        totpItem2.getClass();
        fileImageViewHolder6.bind(totpItem2, selection, i);
        TotpMatchingItemBinding binding = fileImageViewHolder6.binding;
        ImageView imageView = binding.ivAvatar;
        TextView textView = binding.tvStatus;
        TextView textView2 = binding.tvName;
        // The default icon is set first so a recycled row never keeps the previous entry's site
        // icon when this entry has no URL. The request below replaces it when there is one.
        imageView.setImageResource(DrawableResources.ic_login_32px);
        TotpParameters parameters = totpItem2.getTotpCreateConfig().getTotpParameters();
        // The login to create carries the first usable site found for the issuer (see the view
        // model's getPasscardCreateConfig). Without one, str stays null and no icon is requested.
        String str = totpItem2.getTotpCreateConfig().getCreateLoginData().url;
        // An empty URL counts as none.
        if (str != null && str.length() == 0) {
            str = null;
        }
        if (str != null && !str.contains("://")) {
            str = "https://" + str;
        }
        if (str != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("host: ");
            sb.append(str);
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("TotpActionsViewHolder", sb.toString());
            FileImageService fileImageService = fileImageViewHolder6.imageCache;
            // A null image service ends binding with an uninitialized-property exception.
            if (fileImageService == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
                throw null;
            }
            // The passcard item only carries the URL, as both its go-to and its match URL, for the
            // image service to resolve an icon from.
            FileItem fileItem = FileItem.newFileItemOfType(com.evvitia.roboform.filesystem.fileitem.FileType.PASSCARD);
            fileItem.gotoUrl = str;
            fileItem.setMatchUrl(str);
            FileImageRequest createRequest = fileImageService.createRequest(fileItem, false);
            createRequest.setType(FileImageRequest.Type.ICON);
            createRequest.setIconSize();
            ImageView imageView2 = binding.ivAvatar;
            imageView2.getClass();
            createRequest.intoImageView(imageView2);
        }
        String name = parameters.name;
        textView2.setText(name);
        // An empty name hides the view instead of leaving a blank line.
        com.evvitia.roboform.util.ViewHelperKt.setVisible(textView2, name.length() > 0);
        // A key to be created shows New and one put on a login shows Matched. Any other status
        // shows the accent-coloured select-login prompt.
        TotpManagerViewModel.TOTPAction action = totpItem2.getAction();
        if (action != TotpManagerViewModel.TOTPAction.CREATE_NEW) {
            if (action != TotpManagerViewModel.TOTPAction.MATCHED) {
                textView.setTextColor(MediaNotificationHelper.getThemeColor(textView.getContext(), ThemeAttrIds.colorAccent));
                textView.setText(textView.getContext().getString(StringResourceIds2.cm_Mobile_TOTP_Import_ItemStatus_SelectLogin));
            } else {
                textView.setTextColor(MediaNotificationHelper.getThemeColor(textView.getContext(), ColorAttrIds.textColorStartPageSortTab));
                textView.setText(textView.getContext().getString(StringResourceIds2.cm_Mobile_TOTP_Import_ItemStatus_Matched));
            }
        } else {
            textView.setTextColor(MediaNotificationHelper.getThemeColor(textView.getContext(), ColorAttrIds.textColorStartPageSortTab));
            textView.setText(textView.getContext().getString(StringResourceIds2.cm_Mobile_TOTP_Import_ItemStatus_New));
        }
        TextView textView3 = binding.tvSubname;
        String issuer = parameters.issuer;
        // Throws NullPointerException on a null issuer.
        issuer.getClass();
        // Capitalize the first letter of the issuer
        if (issuer.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char charAt = issuer.charAt(0);
            String first;
            if (Character.isLowerCase(charAt)) {
                Locale locale = Locale.getDefault();
                locale.getClass();
                first = String.valueOf(charAt).toUpperCase(locale);
            } else {
                first = String.valueOf(charAt);
            }
            issuer = builder.append(first).append(issuer.substring(1)).toString();
        }
        textView3.setText(issuer.toString());
        // The dialog is read once per bind, so setting the dialog field later does not affect rows
        // that are already bound.
        // A click on the status opens the login picker for this key; only a MainActivity host
        // shows it.
        final TotpParameters clickedParameters = parameters;
        // A fresh listener is set on each bind, so a recycled row always opens the picker for the
        // entry it now shows.
        textView.setOnClickListener(view -> {
            if (totpResolvingDialog != null && totpResolvingDialog.getActivity() instanceof MainActivity) {
                TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = new TotpMatchAllLoginsDialog();
                android.os.Bundle bundle = new android.os.Bundle();
                // The key's parameters reach the picker as a Serializable argument under
                // "totpParameters".
                bundle.putSerializable("totpParameters", clickedParameters);
                totpMatchAllLoginsDialog.setArguments(bundle);
                // Added into the activity's R.id.container through
                // ProtectedFragmentsActivity.addFragment.
                ProtectedFragmentsActivity.addFragment((MainActivity) totpResolvingDialog.getActivity(), totpMatchAllLoginsDialog, R.id.container);
            }
        });
    }
}
