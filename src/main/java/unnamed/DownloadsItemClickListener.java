/*
 * Click handler for the downloads list. Based on the row at the clicked position, it warns about a
 * blocked harmful file, retries a failed download, or opens a finished file. PDFs open in an
 * in-app viewer fragment; any other type goes to FileOpenHelper.openDownload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.FileTypeHelper;
import com.evvitia.roboform.web.HarmfulFileCheck;
import com.evvitia.roboform.web.dialog.PdfViewerDialog;
import com.evvitia.roboform.web.download.AppDownloadAction;
import com.evvitia.roboform.web.download.AppDownloadSupport;
import com.evvitia.roboform.web.download.DownloadsActivity;

import java.io.File;

public final class DownloadsItemClickListener implements AdapterView.OnItemClickListener {
   public final DownloadsActivity activity;

   public DownloadsItemClickListener(DownloadsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      kotlin.Lazy holder = DownloadsActivity.LAZY_HOLDER;
      DownloadListItem item = this.activity.listModel.getItem(position);
      AppDownload download;
      if(item != null) {
         download = item.download;
         // A failed incomplete download first has its failure reason parsed for a security block.
         // A match shows the harmful-file dialog with the download name; otherwise the download is
         // retried. Either way, handling stops here.
         if(item.isIncompleteFailed()) {
            HarmfulFileCheck.CheckResult checkResult = AppDownloadSupport.parseSecurityBlock(download.failureReason, "");
            if(checkResult != null) {
               this.activity.showHarmfulFileDialog(checkResult, download.name);
            } else {
               this.activity.performAction(download, AppDownloadAction.RETRY);
            }

            return;
         }
      }

      // The item is looked up again. download stays set only for a complete item, so incomplete
      // items and empty positions leave it null and nothing opens.
      resolveDownload: {
         DownloadListItem selected = this.activity.listModel.getItem(position);
         if(selected != null) {
            download = selected.download;
            if(!selected.isIncomplete) {
               break resolveDownload;
            }
         }

         download = null;
      }

      if(download != null) {
         String fileName = download.name;
         String extensionName = FileTypeHelper.INSTANCE.getExtension(fileName);
         FileTypeHelper.FileExtension[] extensions = FileTypeHelper.FileExtension.values();
         int count = extensions.length;
         int index = 0;

         FileTypeHelper.FileExtension fileExtension;
         // Linear search that compares the extension, lowercased with the current locale, to each
         // FileExtension value. With no match the index reaches count and OTHER is used. For
         // example, an extension of PDF becomes pdf and stops at whichever value matches pdf.
         while(true) {
            if(index >= count) {
               fileExtension = FileTypeHelper.FileExtension.OTHER;
               break;
            }

            fileExtension = extensions[index];
            String lowerCase = extensionName.toLowerCase(LocaleUtils2.getCurrentLocale());
            if(lowerCase.equals(fileExtension.getExtensionValue())) {
               break;
            }

            index++;
         }

         if(fileExtension == FileTypeHelper.FileExtension.PDF) {
            // The path is the downloads directory, a slash, then the file name. Its file URI goes
            // to the viewer as a string argument along with a flag to open as new, and the dialog
            // is added into the container view.
            Uri uri = Uri.fromFile(new File(FileOpenHelper.getDownloadsDir() + '/' + fileName));
            PdfViewerDialog dialog = new PdfViewerDialog();
            Bundle arguments = new Bundle();
            arguments.putString("WebPageFragment.Bundle.URI", uri.toString());
            arguments.putBoolean("WebPageFragment.Bundle.Open.New", true);
            dialog.setArguments(arguments);
            ProtectedFragmentsActivity.addFragment(this.activity, dialog, com.evvitia.roboform.R.id.container);
         } else {
            DownloadsActivity downloadsActivity = this.activity;
            FileOpenHelper.openDownload(downloadsActivity, download, download.type);
         }
      }

   }
}
