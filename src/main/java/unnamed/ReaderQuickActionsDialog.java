package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.preferences.Preferences;

public final class ReaderQuickActionsDialog extends AdaptiveBottomSheetFragment {
    public ReaderQuickActionsListener listener;
    public boolean readerActive;

    @Override
    public final void onAttach(Context context) {
        context.getClass();
        super.onAttach(context);
        androidx.fragment.app.Fragment parent = getParentFragment();
        ReaderQuickActionsListener readerQuickActionsListener = null;
        ReaderQuickActionsListener readerQuickActionsListener2 = parent instanceof ReaderQuickActionsListener ? (ReaderQuickActionsListener) parent : null;
        if (readerQuickActionsListener2 == null) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity instanceof ReaderQuickActionsListener) {
                readerQuickActionsListener = (ReaderQuickActionsListener) activity;
            }
        } else {
            readerQuickActionsListener = readerQuickActionsListener2;
        }
        this.listener = readerQuickActionsListener;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        this.readerActive = bundle2 != null ? bundle2.getBoolean("arg_reader_active") : false;
        setStyle(0, StyleIds.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(LayoutIds.d_reader_quick_actions, viewGroup, false);
        inflate.getClass();
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.rowModeSw);
        TextView textView = (TextView) view.findViewById(ViewIds.rowHideTv);
        TextView textView2 = (TextView) view.findViewById(ViewIds.rowSummarizeTv);
        TextView textView3 = (TextView) view.findViewById(ViewIds.rowTypographyTv);
        Preferences preferences = Preferences.instance;
        switchCompat.setChecked(Preferences.sharedPreferences.getBoolean("pref_reader_mode_autoapply", false));
        switchCompat.setOnCheckedChangeListener(new PrefToggleListener(2));
        if (this.readerActive) {
            textView.setText(getString(StringIds.pref_reading_mode_manually_back));
        } else {
            textView.setText(getString(StringIds.pref_reading_mode_manually));
        }
        textView.setOnClickListener(new ReaderModeClickListener(this, 0));
        textView2.setOnClickListener(new ReaderModeClickListener(this, 1));
        textView3.setOnClickListener(new ReaderModeClickListener(this, 2));
    }
}
