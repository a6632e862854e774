package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper;
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.uielements.RFTextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CreateIdentityDialogLambda implements Function1 {
    public final int type;
    public final CreateIdentityDialog dialog;

    public CreateIdentityDialogLambda(CreateIdentityDialog createIdentityDialog, int type) {
        this.type = type;
        this.dialog = createIdentityDialog;
    }

    @Override
    public final Object invoke(Object value) {
        CharSequence countryText;
        int type = this.type;
        boolean defaultContact = false;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CreateIdentityDialog d = this.dialog;
        switch (type) {
            case 0: {
                String text = (String)value;
                d.getBinding().root.post(new RunnableTask(4, d, text));
                return unit;
            }
            case 1: {
                String name = (String)value;
                name.getClass();
                RFTextInputEditText editText = d.getBinding().nameEditText;
                editText.setText(name);
                editText.selectAll();
                return unit;
            }
            case 2: {
                Boolean inProgress = (Boolean)value;
                inProgress.getClass();
                boolean booleanValue = inProgress;
                d.showProgressDialog(booleanValue);
                if (booleanValue) {
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(d.getBinding().nameEditText);
                }
                return unit;
            }
            case 3: {
                Identity identity = (Identity)value;
                identity.getClass();
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(d.getBinding().nameEditText);
                Function1 callback = d.toolbarBinding;
                if (callback != null) {
                    callback.invoke(identity);
                }
                d.onStartGuarded();
                return unit;
            }
            case 4: {
                String fileName = (String)value;
                fileName.getClass();
                ReplaceFileDialog replaceFileDialog = new ReplaceFileDialog();
                Bundle bundle = new Bundle();
                bundle.putString("com.evvitia.roboform.replace_dialog.replace_filename", fileName);
                replaceFileDialog.setArguments(bundle);
                replaceFileDialog.show(d.M(), "ReplaceDialog");
                return unit;
            }
            case 5: {
                String fileName = (String)value;
                fileName.getClass();
                RegistryLauncher launcher = d.contactPicker;
                if (launcher != null) {
                    Intent intent = ClipboardHelper.createIntent(d.N(), fileName, true).putExtra("request_code", 500);
                    intent.getClass();
                    launcher.launch2(intent);
                    return unit;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                throw null;
            }
            case 6: {
                List countries = (List)value;
                countries.getClass();
                Iterable iterable = (Iterable)countries;
                ArrayList localizedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object item : iterable) {
                    localizedNames.add(((CountryInfo)item).getLocalizedName());
                }
                Context context = d.N();
                if (context != null) {
                    CountryArrayAdapter adapter = new CountryArrayAdapter(context, LayoutIds.v_identity_country, countries);
                    adapter.addAll(localizedNames);
                    AutoCompleteTextView countryView = d.getBinding().countryTextView;
                    countryView.setDropDownHeight(DisplayUtils.dpToPx(48) * 5);
                    countryView.setOnClickListener(new ClickDispatcher5(5, countryView, d));
                    countryView.setOnItemClickListener(new CountryPickerListener(adapter, countries, d, countryView));
                    countryView.setAdapter(adapter);
                    Iterator iterator = iterable.iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((CountryInfo)found).getName(),
                                d.getViewModel().country)) {
                            break;
                        }
                    }
                    CountryInfo countryInfo = (CountryInfo)found;
                    if (countryInfo == null) {
                        countryText = null;
                    }
                    else {
                        countryText = countryInfo.getLocalizedName();
                    }
                    countryView.setText(countryText);
                    if (countryInfo != null) {
                        String countryName = countryInfo.getName();
                        if (countryName != null) {
                            ImageView flagView = d.getBinding().countryFlagView;
                            Context viewContext = countryView.getContext();
                            viewContext.getClass();
                            flagView.setImageDrawable(CountriesHelper.getCountryFlag(viewContext, countryName));
                            return unit;
                        }
                    }
                }
                return unit;
            }
            case 7: {
                Boolean checked = (Boolean)value;
                checked.getClass();
                boolean booleanValue = checked;
                d.getBinding().optionSwitch.setChecked(booleanValue);
                return unit;
            }
            case 8: {
                String text = (String)value;
                text.getClass();
                d.getBinding().infoTextView.setText(text);
                return unit;
            }
            case 9: {
                kotlin.Unit result = (kotlin.Unit)value;
                View progressView = d.getBinding().progressView;
                progressView.getClass();
                progressView.setVisibility(8);
                return unit;
            }
            case 10: {
                String tag = (String)value;
                tag.getClass();
                switch (tag) {
                    case "CreateIdentityDialog": {
                        CreateIdentityViewModel viewModel = d.getViewModel();
                        BaseBundle arguments = d.m0;
                        viewModel.create(false, arguments != null ? arguments.getBoolean("contact_bundle") : false);
                        break;
                    }
                    case "ReplaceDialog": {
                        d.i1().m();
                        CreateIdentityViewModel viewModel = d.getViewModel();
                        BaseBundle arguments = d.m0;
                        viewModel.create(true, arguments != null ? arguments.getBoolean("contact_bundle") : defaultContact);
                        break;
                    }
                }
                return unit;
            }
            case 11: {
                String tag = (String)value;
                tag.getClass();
                if (kotlin.jvm.internal.Intrinsics.areEqual(tag, "CreateIdentityDialog")) {
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(d.getBinding().nameEditText);
                    d.onStartGuarded();
                }
                return unit;
            }
            default: {
                String name = (String)value;
                name.getClass();
                d.getBinding().nameInputLayout.setError(null);
                CreateIdentityViewModel viewModel = d.getViewModel();
                int end = name.length() - 1;
                int start = 0;
                boolean startFound = false;
                // trims leading and trailing characters up to the space
                while (true) {
                    if (start > end) {
                        break;
                    }
                    char c = startFound ? name.charAt(end) : name.charAt(start);
                    boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(c, 0x20) <= 0;
                    if (!startFound) {
                        if (isWhitespace) {
                            ++start;
                            continue;
                        }
                        startFound = true;
                        continue;
                    }
                    if (!isWhitespace) {
                        break;
                    }
                    --end;
                }
                String trimmed = name.subSequence(start, end + 1).toString();
                trimmed.getClass();
                viewModel.name = trimmed;
                return unit;
            }
        }
    }
}
