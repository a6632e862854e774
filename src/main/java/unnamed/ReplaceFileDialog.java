/*
 * Warning dialog shown when an item with the same name already exists, offering Cancel and
 * Overwrite. onCreate reads the item name from the arguments, and onCreateView then builds the
 * message from it. The item type is looked up from the name and turned into a localized label that
 * goes into the message ahead of the name. onViewCreated subscribes to two activity-level dialog
 * event streams, so presses on the dialog's buttons reach DialogDismissHandler with 0 or 1. The
 * dialog can't be cancelled, so it ends only through one of its buttons.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evvitia.lib_util.data.FileType;

public final class ReplaceFileDialog extends ProtectedBaseDialog {
    /**
     * Stays null when the argument bundle has no entry under the key. The type label then falls
     * back to the file label.
     */
    public String fileName;
    public LinearLayout linearLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bundle.getString returns null when the key is missing.
        this.fileName = this.requireArguments().getString("com.evvitia.roboform.replace_dialog.replace_filename");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getDialogName() {
        // Matches the tag that onCreateView sets on the dialog view model.
        return "ReplaceDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseDialogLocalViewModel dialogViewModel = getDialogViewModel();
        // The tag a button press reports to the activity's dialog events.
        dialogViewModel.tag = "ReplaceDialog";
        // The view built by the base class is what this method returns. The inflated layout goes
        // into it only through setContent.
        View createdView = super.onCreateView(inflater, container, savedInstanceState);
        int indexedValue = LayoutIds.d_overwrite_file;
        // It is inflated with no parent and without attaching, so it joins the hierarchy only
        // through setContent.
        View d_overwrite_view = inflater.inflate(indexedValue, null, false);
        this.linearLayout = (LinearLayout) d_overwrite_view;
        setTitle(StringResourceIds2.warning);
        LinearLayout give_linearLayout = linearLayout;
        if (give_linearLayout != null) {
            this.setContent(give_linearLayout);
            // Left null when fileName is null, and the switch then turns null into -1, which picks
            // the default file label.
            FileType fileType = null;
            View given_linearLayout = this.linearLayout;
            if (given_linearLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mLinearLayout");
                throw null;
            } else {
                View file_name_view = given_linearLayout.findViewById(ViewIds2.file_name);
                TextView file_name_text_view = (TextView) file_name_view;
                String final_fileName = this.fileName;
                if (final_fileName != null) {
                    fileType = FileUtils2.getFileType(final_fileName);
                }
                final String shortRobotType;
                // The switch map turns the enum ordinal into a case number: 1 and 2 both give the
                // folder label, 3 to 7 give their own labels, and any other value gives the file
                // label.
                switch (fileType == null ? -1 : FileTypeSwitchMap2.$SwitchMap$com$evvitia$lib_util$data$FileType[fileType.ordinal()]) {
                    // folder
                    case 1:
                    case 2:
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_Folder);
                        break;
                    case 3:
                        // login
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_Login);
                        break;
                    case 4:
                        // bookmark
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_Bookmark);
                        break;
                    case 5:
                        // safenote
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_Safenote);
                        break;
                    case 6:
                        // identity
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_Identity);
                        break;
                    case 7:
                        // contact
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_Contact);
                        break;
                    default:
                        // file
                        shortRobotType = getString(StringResourceIds2.cm_RoboformType_File);
                        break;
                }
                Context give_context = requireContext();
                Resources resources = give_context.getResources();
                // The format arguments are the type label first and the file name second, in the
                // order the resource string expects.
                file_name_text_view.setText(resources.getString(StringResourceIds2.cm_SaveDlg_NewAlreadyExists2_Msg, new Object[] { shortRobotType, fileName }));
                setNegativeButton(StringResourceIds2.cancel);
                setPositiveButton(StringResourceIds2.overwrite);
                // With cancelling off, the dialog stays until the user presses Cancel or
                // Overwrite.
                setCancelable(false);
                return createdView;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mLinearLayout");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs before the observers are attached.
        super.onViewCreated(view, savedInstanceState);
        // The activity's dialog events: secondaryRef carries the dismissing (negative) presses and
        // primaryRef the closing (positive) ones.
        MutableLiveData<String> observableLiveData = getActivityViewModel().getSecondaryRef();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Bound to the view lifecycle, these observers are removed when the view is destroyed.
        // DialogDismissHandler gets 0 for the dismissing events and 1 for the closing ones.
        observableLiveData.observe(viewLifecycleOwner, new ObserverAdapter(22, new DialogDismissHandler(this, 0)));
        // Same view lifecycle owner, so both subscriptions end together when the view is
        // destroyed.
        observableLiveData = getActivityViewModel().getPrimaryRef();
        viewLifecycleOwner = getViewLifecycleOwner();
        observableLiveData.observe(viewLifecycleOwner, new ObserverAdapter(22, new DialogDismissHandler(this, 1)));
    }
}
