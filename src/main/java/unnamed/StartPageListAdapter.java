/*
 * Adapter for the start page's filterable list. Each row shows one of three record kinds: a search
 * suggestion, a saved login or a history entry. getView reuses or inflates an item binding, resets
 * it and fills it according to the record's type. Login rows can also get a breach indicator and
 * asynchronous icon loading, using services taken from the application component when the adapter
 * is built. Filtering is handed to a MultiFilter created around this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvitia.lib_util.data.Login;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageUrlHandler;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class StartPageListAdapter extends BaseAdapter implements Filterable {
    @NotNull
    public ArrayList<RecordItem> items;

    @NotNull
    public final Context context;

    @Nullable
    public final WebPageFragmentCallback host;

    @Nullable
    public final WebPageUrlHandler webPageCallbacks;

    @Nullable
    public final JSRoboFormEngine jsEngine;

    public final FileImageService fileImageService;

    public final PasswordAuditImpl passwordAudit;

    public StartPageListAdapter(
            @NotNull Context context,
            @Nullable WebPageFragmentCallback host,
            @Nullable WebPageUrlHandler webPageCallbacks,
            @Nullable JSRoboFormEngine jsEngine
    ) {
        this.context = context;
        this.host = host;
        this.webPageCallbacks = webPageCallbacks;
        this.jsEngine = jsEngine;
        // The image service and the password audit are resolved once here and shared by every row
        // this adapter binds.
        AppComponent applicationComponent = AppComponents.getComponent();
        this.fileImageService = (FileImageService) applicationComponent.fileImageServiceProvider.get();
        this.passwordAudit = applicationComponent.getPasswordAudit();
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    @Nullable
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable once the list changes.
        return (long) position;
    }

    @Override
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    @Nullable
    public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        CheckableItemBinding binding;
        // A recycled view is reused only when it carries a binding. Otherwise a fresh row is
        // inflated and the recycled view is dropped.
        if (convertView != null) {
            Object tag = BindingUtils.getBinding(convertView);
            if (tag == null) {
                binding = (CheckableItemBinding) BindingUtils.inflate(LayoutInflater.from(this.context), LayoutIds.v_start_page_list_item, parent, false);
            } else {
                binding = (CheckableItemBinding) tag;
            }
        } else {
            binding = (CheckableItemBinding) BindingUtils.inflate(LayoutInflater.from(this.context), LayoutIds.v_start_page_list_item, parent, false);
        }

        RecordItem item = this.items.get(position);
        View icon = binding.icon;
        View root = binding.root;
        AppCompatImageView sharingIcon = binding.sharingIcon;
        TextView title = binding.title;
        TextView subtitle = binding.subtitleText;
        // The indicator is reset to GONE (8) on every bind, so a recycled row never keeps an
        // indicator from a previous login. Only login rows can reach the breach check that
        // follows.
        icon.setVisibility(8);
        // The breach check and the click handler run only when web page callbacks were supplied.
        if (this.webPageCallbacks != null && item instanceof LoginSuggestion) {
            LoginSuggestion loginSuggestion = (LoginSuggestion) item;
            PasswordBreachChecker.checkPasswordBreach(
                    icon,
                    this.passwordAudit,
                    this.jsEngine,
                    loginSuggestion.login.getPath()
            );
            icon.setOnClickListener(new AdapterItemClickListener(this, loginSuggestion, position, 21));
        }

        if (item instanceof Suggestion) {
            // Suggestion rows put the suggestion text in the subtitle. The title reads "<default
            // search engine> <search label>" and the icon is the themed web search drawable.
            subtitle.setText(((Suggestion) item).title);
            title.setText("" + Preferences.getDefaultSearchEngineTitle() + " " + context.getString(
                    StringResourceIds.menu_title_fsb_search
            ));
            sharingIcon.setImageDrawable(AppCompatHelper.resolveThemeDrawable(
                    context,
                    ResourceIds.webSearchIcon
            ));
        } else if (item instanceof LoginSuggestion) {
            Login login = ((LoginSuggestion) item).login;
            // The subtitle shows the name taken from the login's path, and the title shows the
            // login's go-to URL.
            subtitle.setText(FileUtils2.getNameFromPath(login.getPath()));
            title.setText(login.getGotoUrl());
            String path = login.getPath();
            // The icon is requested by the login's path at icon size and loaded into sharingIcon,
            // with ApplyInsetsRunnable passed as the callback for the load.
            FileImageRequest imageRequest = this.fileImageService.createRequestByPath(path);
            imageRequest.type = FileImageRequest$Type.ICON;
            imageRequest.setIconSize();
            imageRequest.loadInto(
                    sharingIcon,
                    new ApplyInsetsRunnable(binding, this, path, 13)
            );
        } else {
            // Anything other than the three known record kinds goes to throwNoBranchMatched.
            if (!(item instanceof HistoryItem)) {
                ThrowHelpers2.throwNoBranchMatched();
                return null;
            }
            // History rows use the same layout as suggestion rows, but show the history item's
            // title.
            subtitle.setText(((HistoryItem) item).title);
            title.setText("" + Preferences.getDefaultSearchEngineTitle() + " " + context.getString(
                    StringResourceIds.menu_title_fsb_search
            ));
            sharingIcon.setImageDrawable(AppCompatHelper.resolveThemeDrawable(
                    context,
                    ResourceIds.webSearchIcon
            ));
        }

        // The click listener for the whole row captures this row's position.
        root.setOnClickListener(new PositionClickListener(position, 6, this));
        // The binding's root is returned, not convertView, because a new view may have been
        // inflated above.
        return root;
    }

    @Override
    @Nullable
    public Filter getFilter() {
        // Each call returns a new filter instance.
        return new MultiFilter(3, this);
    }
}
