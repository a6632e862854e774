package com.evvitia.roboform.web.download;

import android.os.Bundle;
import android.view.View;

import unnamed.AppDownload;

/**
 * The cancel button of a running download row (DownloadsListAdapter): opens the downloads
 * activity's dialog 2 for the download.
 */
public final class CancelDownloadClickListener implements View.OnClickListener {
    public final DownloadsActivity target;
    public final AppDownload payload;

    public CancelDownloadClickListener(DownloadsActivity target, AppDownload payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Only the file name travels in the Bundle. The download id is put on the view
        // model before dialog 2 opens, so it is already set when the dialog starts.
        DownloadsActivity downloadsActivity = this.target;
        AppDownload appDownload = this.payload;
        kotlin.Lazy readyValue = DownloadsActivity.LAZY_HOLDER;
        downloadsActivity.getDownloadViewModel().selectedDownloadId = appDownload.downloadId;
        Bundle bundle = new Bundle();
        bundle.putString("fileName", appDownload.name);
        downloadsActivity.showDialogWithArgs(2, bundle);
    }
}
