package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.util.MediaNotificationHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists TotpItem2 entries with their match status. It also supplies a first-letter index of
 * issuers for fast scrolling.
 */
public final class TotpMatchingAdapter extends BaseRecyclerAdapter implements IndexProvider {
    public TotpResolvingDialog dialog;

    public TotpMatchingAdapter(Context context, TwoArgFunction itemAction) {
        super(context, itemAction);
    }

    @Override
    public final int findIndex(String str) {
        if (str != null) {
            int i = 0;
            for (TotpItem2 totpItem : (List<TotpItem2>) items) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(Character.toUpperCase(totpItem.match.parameters.issuer.charAt(0))), str)) {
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
        ArrayList arrayList = new ArrayList<>(IterableSizes.collectionSizeOrDefault(itemsIterable, 10));
        for (TotpItem2 totpItem : (Iterable<TotpItem2>) itemsIterable) {
            arrayList.add(totpItem);
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            letters.add(String.valueOf(Character.toUpperCase(((TotpItem2) it2.next()).match.parameters.issuer.charAt(0))));
        }
        return new com.evvitia.lib_util.ui.IndexScrollBar.Index(kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList(set)),
                kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList(letters)));
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        bindItem((BaseViewHolder) itemViewHolder, i);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding2 c = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_totp_matching, viewGroup, false);
        c.getClass();
        return new FileImageViewHolder6((TotpMatchingItemBinding) c);
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.setSelectionState(getSelectionState());
        FileImageViewHolder6 fileImageViewHolder6 = (FileImageViewHolder6) baseViewHolder;
        TotpItem2 totpItem2 = (TotpItem2) items.get(i);
        TwoArgFunction selection = this.itemAction;
        TotpResolvingDialog totpResolvingDialog = this.dialog;
        totpItem2.getClass();
        fileImageViewHolder6.bind(totpItem2, selection, i);
        TotpMatchingItemBinding binding = fileImageViewHolder6.binding;
        ImageView imageView = binding.ivAvatar;
        TextView textView = binding.tvStatus;
        TextView textView2 = binding.tvName;
        // The default icon is set first, so a recycled holder never keeps the icon of an earlier
        // row when no host is usable.
        imageView.setImageResource(DrawableResources.ic_login_32px);
        MatchesResult match = totpItem2.match;
        List hosts = match.hosts;
        TotpParameters parameters = match.parameters;
        Iterator it2 = ((Iterable) hosts).iterator();
        Object obj = null;
        // Picks the first non-empty host. If every host is empty or the list is empty, str stays
        // null and no icon is requested.
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (((String) next).length() > 0) {
                obj = next;
                break;
            }
        }
        String str = (String) obj;
        if (str != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("host: ");
            sb.append(str);
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("TotpActionsViewHolder", sb.toString());
            FileImageService fileImageService = fileImageViewHolder6.imageCache;
            if (fileImageService == null) {
                // imageCache must be set on the holder before binding, otherwise this throws.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
                throw null;
            }
            Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
            FileType fileType = FileType.PASSCARD;
            fileType.getClass();
            FileItem fileItem = new FileItem(0);
            fileItem.type = fileType;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("https://");
            sb2.append(str);
            fileItem.gotoUrl = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("https://");
            sb3.append(str);
            fileItem.matchUrl = sb3.toString();
            FileImageRequest createRequest = fileImageService.createRequest(fileItem, false);
            createRequest.type = FileImageRequest$Type.ICON;
            createRequest.setIconSize();
            ImageView imageView2 = binding.ivAvatar;
            imageView2.getClass();
            createRequest.intoImageView(imageView2);
        }
        String name = parameters.name;
        textView2.setText(name);
        // The name row is hidden when the name is empty.
        com.evvitia.roboform.util.ViewHelperKt.setVisible(textView2, name.length() > 0);
        // Ordinal 1 shows New and 2 shows Matched. Any other status shows the accent-coloured
        // select-login prompt. This depends on the declaration order of the status enum.
        int ordinal = totpItem2.status.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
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
        issuer.getClass();
        // Capitalize the first letter of the issuer
        if (issuer.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char charAt = issuer.charAt(0);
            String first;
            // Only a lowercase first character is titlecased, using the default locale, so
            // "google" becomes "Google". An empty issuer is shown unchanged.
            if (Character.isLowerCase(charAt)) {
                Locale locale = Locale.getDefault();
                locale.getClass();
                first = TextCase.titlecase(charAt, locale);
            } else {
                first = String.valueOf(charAt);
            }
            issuer = builder.append(first).append(issuer.substring(1)).toString();
        }
        textView3.setText(issuer.toString());
        // The dialog is read once per bind, so setting the dialog field later does not affect rows
        // that are already bound.
        textView.setOnClickListener(new ClickHandler2(totpResolvingDialog, totpItem2, i));
    }
}
