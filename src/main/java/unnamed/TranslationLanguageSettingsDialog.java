/*
 * Bottom sheet that lets the user choose the source and target translation languages from two
 * spinners. onAttach finds a LanguageSettingsListener in the parent fragment or the host activity,
 * and onCreateView inflates the data binding. onViewCreated fills both spinners from one language
 * list, preselects the saved tags, sets initialized and only then attaches a single shared
 * ItemSelectionListener. onDetach drops the listener reference.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;

import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.MediaNotificationHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranslationLanguageSettingsDialog extends AdaptiveBottomSheetFragment {
    /**
     * Assigned in onCreateView; onViewCreated throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public TranslationLanguageSettingsBinding binding;
    /**
     * Null when neither the parent fragment nor the activity implements the interface, and again
     * after onDetach.
     */
    public LanguageSettingsListener listener;
    /**
     * Set to true in onViewCreated once both spinners hold their saved selections.
     */
    public boolean initialized;

    /**
     * Returns the position of the language whose code matches str, ignoring case; a blank str
     * looks up "auto", and a missing code falls back to 0. E.g. with codes [auto, en, de], "DE"
     * gives 2, "  " gives 0 and "fr" gives 0.
     */
    public static final int indexOfLanguage(String str, ArrayList arrayList) {
        String obj;
        if (StringsKt.isBlank(str)) {
            obj = null;
        } else {
            obj = str;
        }
        if (obj == null) {
            obj = "auto";
        }
        Iterator it = arrayList.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 marks not found; it becomes null below and then 0 at the end.
                i = -1;
                break;
            } else if (((LanguageOption) it.next()).code.equalsIgnoreCase(obj)) {
                break;
            } else {
                i++;
            }
        }
        Integer valueOf = Integer.valueOf(i);
        if (i < 0) {
            valueOf = null;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        // Kotlin null check: a null context throws NullPointerException here.
        context.getClass();
        super.onAttach(context);
        // Prefers getParentFragment() when it implements the listener, then the host from getActivity(); listener stays null
        // when neither does.
        Fragment depLifecycleBridge = getParentFragment();
        LanguageSettingsListener attachedListener;
        if (depLifecycleBridge instanceof LanguageSettingsListener) {
            attachedListener = (LanguageSettingsListener) depLifecycleBridge;
        } else {
            attachedListener = null;
        }
        if (attachedListener == null) {
            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof LanguageSettingsListener) {
                attachedListener = (LanguageSettingsListener) hostActivity;
            } else {
                attachedListener = null;
            }
        }
        this.listener = attachedListener;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, used together with the custom bottom sheet
        // theme.
        setStyle(0, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast assumes the superclass dialog is a BottomSheetDialog.
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(bundle);
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // Gives the window a ColorDrawable made from the web_transparent color resource.
            window.setBackgroundDrawable(new ColorDrawable(MediaNotificationHelper.getResourceColor(bottomSheetDialog.getContext(), ColorResources.web_transparent)));
        }
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        DataBinderMapperImpl mapper = BindingInflater.mapper;
        // attachToParent is false; the fragment manager adds the returned root view itself.
        TranslationLanguageSettingsBinding inflated = (TranslationLanguageSettingsBinding) BindingInflater.inflate(layoutInflater, LayoutIds.d_translation_language_settings, viewGroup, false);
        inflated.getClass();
        this.binding = inflated;
        View view = inflated.getRoot();
        view.getClass();
        return view;
    }

    @Override
    public final void onDetach() {
        // Clearing it means the dialog keeps no reference to the detached host.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Every scroll change in this view tree resets LockTimer.
            viewTreeObserver.addOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) LockTimer::reset);
        }
        Context context = requireContext();
        // One list backs both adapters, so a position from indexOfLanguage is valid for either
        // spinner.
        ArrayList availableLanguages = MiscHelpers.getAvailableLanguages(context);
        TranslationLanguageSettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatSpinner appCompatSpinner = binding2.sourceLanguageSpinner;
        // Each spinner gets its own adapter over the same list, with separate layouts for the
        // closed item and the dropdown rows.
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, LayoutIds.v_spinner_item, ViewIds2.spinnerText, availableLanguages);
        arrayAdapter.setDropDownViewResource(LayoutIds.v_dropdown_item);
        appCompatSpinner.setAdapter(arrayAdapter);
        TranslationLanguageSettingsBinding binding3 = this.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatSpinner appCompatSpinner2 = binding3.targetLanguageSpinner;
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(context, LayoutIds.v_spinner_item, ViewIds2.spinnerText, availableLanguages);
        arrayAdapter2.setDropDownViewResource(LayoutIds.v_dropdown_item);
        appCompatSpinner2.setAdapter(arrayAdapter2);
        // Saved source and target tags; a blank or unknown tag selects position 0.
        TagSelection loadTranslationLanguagePrefs = MiscHelpers.loadTranslationLanguagePrefs();
        TranslationLanguageSettingsBinding binding4 = this.binding;
        if (binding4 != null) {
            // animate=false applies the selection immediately instead of scrolling to it.
            binding4.sourceLanguageSpinner.setSelection(indexOfLanguage(loadTranslationLanguagePrefs.sourceTag, availableLanguages), false);
            TranslationLanguageSettingsBinding binding5 = this.binding;
            if (binding5 != null) {
                binding5.targetLanguageSpinner.setSelection(indexOfLanguage(loadTranslationLanguagePrefs.targetTag, availableLanguages), false);
                // Raised only after both saved selections are applied, and before the listener is
                // attached.
                this.initialized = true;
                // One listener instance, built with the language list and variant 2, handles both
                // spinners.
                ItemSelectionListener itemSelectionListener = new ItemSelectionListener(this, availableLanguages, 2);
                TranslationLanguageSettingsBinding binding6 = this.binding;
                if (binding6 != null) {
                    binding6.sourceLanguageSpinner.setOnItemSelectedListener(itemSelectionListener);
                    TranslationLanguageSettingsBinding binding7 = this.binding;
                    if (binding7 != null) {
                        binding7.targetLanguageSpinner.setOnItemSelectedListener(itemSelectionListener);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
