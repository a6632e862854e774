package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of one row of the downloads list (DownloadsListAdapter.getView finds them once per
 * inflated row and keeps the holder in the row's tag), with the layout's own text colours, which
 * a reused row gets back after showing a failed download in error colours.
 */
public final class ViewHolder {
    public TextView fileProgress;
    public TextView fileName;
    public ImageView fileIcon;
    public CircularProgressIndicator circularProgress;
    public CheckBox selectCheckBox;
    public ImageView cancelDownloading;
    public View downloadStateAction;
    public ImageView downloadStateActionIcon;
    public ColorStateList defaultFileNameColors;
    public ColorStateList defaultProgressTextColors;

    public TextView getFileProgress() {
        return fileProgress;
    }

    public TextView getFileName() {
        return fileName;
    }

    public ImageView getFileIcon() {
        return fileIcon;
    }

    public CircularProgressIndicator getCircularProgress() {
        return circularProgress;
    }

    public CheckBox getSelectCheckBox() {
        return selectCheckBox;
    }

    public ImageView getCancelDownloading() {
        return cancelDownloading;
    }

    public View getDownloadStateAction() {
        return downloadStateAction;
    }
}
