package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.LockOnExitActionProvider;
import unnamed.ObserverAdapter;
import unnamed.ProtectedBaseDialog;
import unnamed.RadioChoiceBinding;
import unnamed.ViewIds;
import javax.inject.Provider;
import kotlinx.coroutines.BuildersKt;

/**
 * Offers a radio-button choice of the starting tab. onCreateView inflates the radio layout by hand
 * and checks that it holds an empty-text view and a radio group. It then wraps the layout in a
 * RadioChoiceBinding, sets it as the content and starts ChooseStartingTabTasks.fillChoices.
 * onViewCreated closes the dialog when its one button is pressed. If either view is missing, the
 * NullPointerException ends onCreateView before any title, content or button is set.
 */
public final class ChooseStartingTabDialog extends ProtectedBaseDialog {
    public RadioChoiceBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent a = AppComponents2.getComponent();
        LockOnExitActionProvider lockOnExitActionProvider = (LockOnExitActionProvider) a.getLockOnExitActionProviderProvider().get();
        FileSystemProvider fileSystemProvider = (FileSystemProvider) ((Provider) a.getFileSystemProviderProvider()).get();
    }

    @Override
    public final String getDialogName() {
        return "ChooseStartingTabDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The radio-group search below reuses this counter, starting from child 0.
        int index = 0;
        View inflate = inflater.inflate(R.layout.radiobutton_dialog, null, false);
        int id = ViewIds.empty;
        boolean isGroup = inflate instanceof ViewGroup;
        // Required views are looked up among the children of the inflated layout.
        View emptyView;
        findEmpty:
        {
            // Only the root's children and their descendants are searched, never the root itself.
            // A root that is not a ViewGroup finds nothing and leads to the throw.
            if (isGroup) {
                ViewGroup group = (ViewGroup) inflate;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    emptyView = group.getChildAt(i).findViewById(id);
                    if (emptyView != null) {
                        break findEmpty;
                    }
                }
            }
            // Reached only when no child holds the view, because the labelled break skips this
            // assignment.
            emptyView = null;
        }
        // The empty-text view is only checked for presence; it is not stored in the binding.
        if ((TextView) emptyView != null) {
            // From here on, id names the radio group, so a failure below reports that ID in the
            // exception.
            id = ViewIds.radioGroup;
            View radioView;
            findRadioGroup:
            {
                if (isGroup) {
                    ViewGroup group = (ViewGroup) inflate;
                    int childCount = group.getChildCount();
                    for (; index < childCount; index++) {
                        radioView = group.getChildAt(index).findViewById(id);
                        if (radioView != null) {
                            break findRadioGroup;
                        }
                    }
                }
                radioView = null;
            }
            RadioGroup radioGroup = (RadioGroup) radioView;
            if (radioGroup != null) {
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                binding = new RadioChoiceBinding(16, (LinearLayout) inflate, radioGroup);
                setTitle(R.string.starting_tab_dialog_title);
                RadioChoiceBinding holder = binding;
                setContent((LinearLayout) holder.root);
                // The inflater and the radio group are handed to fillChoices, which runs on the
                // lifecycle scope and is cancelled with the dialog's lifecycle.
                BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, ChooseStartingTabTasks.fillChoices(this, inflater, holder.radioGroup));
                setPositiveButton(R.string.cancel);
                return view;
            }
        }

        // The failure names the resource of the missing ID, as a generated view binding does.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // The one button (cancel) posts this dialog's tag; that closes the dialog.
        getActivityViewModel().getPrimaryRef().observe(getViewLifecycleOwner(), new ObserverAdapter(16, tag -> {
            if (getDialogName().equals(tag)) {
                dismissAllowingStateLoss();
            }
            return kotlin.Unit.INSTANCE;
        }));
    }
}
