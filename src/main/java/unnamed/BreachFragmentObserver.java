/*
 * Turns fragment LiveData emissions into actions on BreachMonitoringByBreachFragment. A single
 * class serves three observers, and the mode passed to the constructor picks which one runs. Mode
 * 0 forwards a progress flag. Mode 1 forwards a resolved toggle to the view model. Any other mode
 * renders a breach Resource into the fragment's binding: logo, title, date, description, a list of
 * critical leak rows with a resolve control, and one row holding all normal leak labels. For that
 * to work, the fragment's binding, fileImageService and lazy values must already be set when an
 * emission arrives.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.flexbox.FlexboxLayout;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.breachmonitoring.api.models.CategorizedLeak;
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachResponse;
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachCategory;
import com.evvitia.roboform.breachmonitoring.api.models.enums.CategorizedLeakType;
import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringByBreachFragment;
import com.evvitia.roboform.tools.breachmonitoring.vm.BreachMonitoringByBreachViewModel;
import com.evvitia.roboform.uielements.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class BreachFragmentObserver implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch that invoke runs: 0, 1, or any other value for the Resource renderer.
     */
    public final /* synthetic */ int mode;
    /**
     * The fragment whose views, view model and helpers each branch reads and updates.
     */
    public final /* synthetic */ BreachMonitoringByBreachFragment fragment;

    public /* synthetic */ BreachFragmentObserver(BreachMonitoringByBreachFragment breachMonitoringByBreachFragment, int i) {
        this.mode = i;
        this.fragment = breachMonitoringByBreachFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke always returns Unit, so callers get no data back.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BreachMonitoringByBreachFragment breachMonitoringByBreachFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Mode 0 expects a Boolean; any other payload type throws ClassCastException.
                Boolean bool = (Boolean) obj;
                breachMonitoringByBreachFragment.setProgress(bool.booleanValue());
                return unit;
            case 1:
                Boolean bool2 = (Boolean) obj;
                // Mode 1 reads the three lazily built values and hands them, with the flag, to the
                // view model. What changes after that is up to the view model.
                BreachMonitoringByBreachViewModel breachMonitoringByBreachViewModel = (BreachMonitoringByBreachViewModel) breachMonitoringByBreachFragment.viewModel.getValue();
                String str = (String) breachMonitoringByBreachFragment.emailLazy.getValue();
                String str2 = (String) breachMonitoringByBreachFragment.labelLazy.getValue();
                String str3 = (String) breachMonitoringByBreachFragment.domainLazy.getValue();
                breachMonitoringByBreachViewModel.setResolved(str, str2, str3, bool2.booleanValue());
                return unit;
            default:
                // The default mode expects a Resource whose data, when present, is an
                // RFBreachWithOptions.
                Resource resource = (Resource) obj;
                Status status = resource.status;
                Throwable th = resource.error;
                // While loading, only the progress bar is shown, and views from an earlier
                // emission stay as they are.
                if (status == Status.LOADING) {
                    BreachInfoBinding breachInfoBinding = breachMonitoringByBreachFragment.binding;
                    ProgressBar progressBar = breachInfoBinding.progressBar;
                    ViewUtil.setVisible(progressBar, true);
                } else {
                    // Every status other than LOADING, ERROR included, first hides progress and
                    // renders any data the resource carries. The ERROR check at the end then
                    // reports the failure.
                    breachMonitoringByBreachFragment.setProgress(false);
                    BreachInfoBinding breachInfoBinding2 = breachMonitoringByBreachFragment.binding;
                    ProgressBar progressBar2 = breachInfoBinding2.progressBar;
                    progressBar2.setVisibility(8);
                    RFBreachWithOptions rFBreachWithOptions = (RFBreachWithOptions) resource.data;
                    // With null data nothing is redrawn, so the views keep their earlier content.
                    if (rFBreachWithOptions != null) {
                        GetBreachResponse breach = rFBreachWithOptions.getBreach();
                        BreachInfoBinding breachInfoBinding3 = breachMonitoringByBreachFragment.binding;
                        View resolveBlock = breachInfoBinding3.resolveBlock;
                        ViewGroup itemBlock = breachInfoBinding3.itemBlock;
                        ViewGroup contentBlock = breachInfoBinding3.contentBlock;
                        String domain = breach.getDomain();
                        if (domain.length() > 0) {
                            FileImageService fileImageService = breachMonitoringByBreachFragment.fileImageService;
                            if (fileImageService == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
                                throw null;
                            }
                            FileImageRequest createRequestByName = fileImageService.createRequestByName("http://".concat(domain));
                            createRequestByName.setType(FileImageRequest.Type.ICON);
                            createRequestByName.setLogoSize();
                            createRequestByName.loadInto(breachInfoBinding3.serviceLogo);
                        }
                        breachInfoBinding3.serviceName.setText(breach.getTitle());
                        Date date;
                        try {
                            // The breach date must match yyyy-MM-dd, for example "2021-03-15". If
                            // it does not parse, the raw string is shown instead.
                            date = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils2.getCurrentLocale()).parse(breach.getBreachDate());
                        } catch (ParseException e) {
                            // an unparsed date falls back to the raw string below
                            date = null;
                        }
                        // A parsed date is reformatted with the context's short date pattern. A
                        // null date leaves format null, which selects the raw string on the next
                        // line.
                        String format = date != null ? DateFormat.getDateFormat(breachMonitoringByBreachFragment.getContext()).format(date) : null;
                        if (format == null) {
                            format = breach.getBreachDate();
                        }
                        breachInfoBinding3.dateText.setText(format);
                        // The listener captures this emission's breach, and each emission replaces
                        // it.
                        breachInfoBinding3.iconButton.setOnClickListener(clicked -> breachMonitoringByBreachFragment.showBreachInfo(breach));
                        // The description is HTML. Converting it to a String keeps only the text,
                        // so markup and styling do not appear in the view.
                        breachInfoBinding3.descriptionText.setText(Html.fromHtml(breach.getDescription(), 63).toString());
                        // Leaks are split by category in two passes over getCategorizedLeaks.
                        // Entries of any other category end up in neither list.
                        Iterable<CategorizedLeak> categorizedLeaks = breach.getCategorizedLeaks();
                        ArrayList<CategorizedLeak> arrayList = new ArrayList<>();
                        for (CategorizedLeak obj2 : categorizedLeaks) {
                            if (obj2.getCategory() == BreachCategory.CRITICAL) {
                                arrayList.add(obj2);
                            }
                        }
                        Iterable<CategorizedLeak> categorizedLeaks2 = breach.getCategorizedLeaks();
                        ArrayList<CategorizedLeak> arrayList2 = new ArrayList<>();
                        for (CategorizedLeak obj3 : categorizedLeaks2) {
                            if (obj3.getCategory() == BreachCategory.NORMAL) {
                                arrayList2.add(obj3);
                            }
                        }
                        // The resolve block and critical block are shown only when there is at
                        // least one critical leak, and the non-critical block only when there is
                        // at least one normal leak. For example, 0 critical and 2 normal leaks
                        // show only the non-critical block.
                        boolean isEmpty = arrayList.isEmpty();
                        boolean isEmpty2 = arrayList2.isEmpty();
                        resolveBlock.setVisibility(!isEmpty ? 0 : 8);
                        View view = breachInfoBinding3.criticalBlock;
                        view.setVisibility(!isEmpty ? 0 : 8);
                        View view2 = breachInfoBinding3.nonCriticalBlock;
                        view2.setVisibility(!isEmpty2 ? 0 : 8);
                        if (!isEmpty) {
                            // The resolved flag sets both the label's visibility and the button
                            // text. The click passes the current state so the fragment can act on
                            // it.
                            boolean isResolved = rFBreachWithOptions.getOptions().isResolved();
                            View view3 = breachInfoBinding3.resolvedLabel;
                            view3.setVisibility(isResolved ? 0 : 8);
                            breachInfoBinding3.resolveText.setText(isResolved ? R.string.cm_Mobile_BreachMon_MarkAsUnresolved : R.string.cm_Mobile_BreachMon_MarkAsResolved);
                            resolveBlock.setOnClickListener(clicked -> breachMonitoringByBreachFragment.onResolveClicked(isResolved));
                            // Critical rows are rebuilt from scratch, so repeated emissions do not
                            // stack duplicate rows.
                            contentBlock.removeAllViews();
                            int i2 = 0;
                            for (CategorizedLeak obj4 : arrayList) {
                                int i = i2 + 1;
                                // This guard throws if the index counter overflows past
                                // Integer.MAX_VALUE.
                                if (i2 < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                // Only the first critical leak type of each entry is used, and an
                                // entry whose list is empty adds no row.
                                CategorizedLeakType categorizedLeakType = (CategorizedLeakType) kotlin.collections.CollectionsKt.firstOrNull(obj4.getCategorizedCriticalLeaks());
                                if (categorizedLeakType != null) {
                                    // Whether the divider shows depends on the position in the
                                    // critical list. With 3 entries, positions 0 and 1 show it and
                                    // position 2 hides it.
                                    boolean z = i2 < arrayList.size() - 1;
                                    LayoutInflater layoutInflater = breachMonitoringByBreachFragment.getLayoutInflater();
                                    // The row is inflated without being attached, and it is added
                                    // to contentBlock below only once it has content.
                                    BreachListItemBinding listItemBinding = (BreachListItemBinding) BindingInflater.inflate(layoutInflater, R.layout.v_breach_mon_by_breach_list_item, contentBlock, false);
                                    // only password and CVV leaks get a row
                                    int actionText = 0;
                                    if (categorizedLeakType == CategorizedLeakType.Passwords) {
                                        actionText = R.string.cm_Mobile_BreachMon_ActionPassword;
                                    } else if (categorizedLeakType == CategorizedLeakType.CreditCardCVV) {
                                        actionText = R.string.cm_Mobile_BreachMon_ActionCVV;
                                    }
                                    View view5 = null;
                                    // For any other type, actionText stays 0 and view5 stays null,
                                    // so the inflated row is dropped.
                                    if (actionText != 0) {
                                        listItemBinding.titleText.setText(actionText);
                                        View view4 = listItemBinding.divider;
                                        view4.setVisibility(z ? 0 : 8);
                                        FlexboxLayout labels = listItemBinding.labels;
                                        labels.removeAllViews();
                                        // The label shows the type's value. The third argument is
                                        // true only while the breach is unresolved.
                                        labels.addView(breachMonitoringByBreachFragment.createLabelView(labels, categorizedLeakType.getValue(), !isResolved));
                                        view5 = listItemBinding.root;
                                    }
                                    if (view5 != null) {
                                        contentBlock.addView(view5);
                                    }
                                }
                                i2 = i;
                            }
                        }
                        if (!isEmpty2) {
                            // All normal entries collapse into one row whose labels are their
                            // leaks flattened in order. For example, entries [a, b] and [c] give
                            // labels a, b, c. The divider is hidden because this is the only row.
                            itemBlock.removeAllViews();
                            ArrayList<String> arrayList3 = new ArrayList<>();
                            for (CategorizedLeak categorizedLeak : arrayList2) {
                                arrayList3.addAll(categorizedLeak.getLeaks());
                            }
                            LayoutInflater layoutInflater2 = breachMonitoringByBreachFragment.getLayoutInflater();
                            BreachListItemBinding listItemBinding2 = (BreachListItemBinding) BindingInflater.inflate(layoutInflater2, R.layout.v_breach_mon_by_breach_list_item, itemBlock, false);
                            View view6 = listItemBinding2.divider;
                            view6.setVisibility(8);
                            FlexboxLayout labels2 = listItemBinding2.labels;
                            labels2.removeAllViews();
                            Iterator<String> it = arrayList3.iterator();
                            while (it.hasNext()) {
                                // Normal-leak labels always get false as the third argument,
                                // whatever the resolved state.
                                labels2.addView(breachMonitoringByBreachFragment.createLabelView(labels2, it.next(), false));
                            }
                            View view7 = listItemBinding2.root;
                            itemBlock.addView(view7);
                        }
                    }
                }
                // On ERROR, after any data has been rendered, the error message is shown as a
                // toast and logged under the fragment's tag. A null error gives a null message to
                // both.
                if (resource.status == Status.ERROR) {
                    ToastHelper.show(breachMonitoringByBreachFragment.getContext(), th != null ? th.getMessage() : null);
                    String message = th != null ? th.getMessage() : null;
                    Logger6.logError("BreachMonitoringByBreachFragment", message, th);
                }
                return unit;
        }
    }
}
