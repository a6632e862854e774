/*
 * Hosts a single safenote fragment in ViewIds.container: either the editor or the read-only
 * viewer, chosen in onCreate from the intent extras. createNewIntent and createEditIntent build
 * those extras, and both turn edit mode on. Without edit mode, the viewer is shown for the file
 * item extra. onCreate also sets up the enter-animation completion, which is requested both by the
 * system callback and by a delayed fallback. Back presses, the back key and the home button all go
 * through onBackPressed, which does nothing while the shown fragment reports that a lock is
 * required.
 */
package com.evvitia.roboform.filefragments.safenote;

import unnamed.ThrowHelpers2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.color.MaterialColors;

import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.ColorResources2;
import unnamed.EnterAnimationCompletion;
import unnamed.LayoutIds;
import unnamed.MiscHelpers;
import unnamed.SafeNoteEnterAnimationCompletionController;
import unnamed.ThemeAttrs;
import unnamed.ViewIds;

public final class SafenoteFileActivity extends ProtectedFragmentsActivity {
   public static final int NO_RESULT;
   /**
    * Created in onCreate before super.onCreate and wraps animationCompletion.
    * onEnterAnimationComplete and EnterAnimationFallback both read it.
    */
   public SafeNoteEnterAnimationCompletionController enterAnimationCompletionController;
   public EnterAnimationCompletion animationCompletion;

   static {
      NO_RESULT = 0;
   }

   /**
    * Opens the editor on a new safenote made from createSafenoteData (read back in onCreate).
    */
   public static Intent createNewIntent(Context context, CreateSafenoteData createSafenoteData) {
      Intent intent = new Intent(context, SafenoteFileActivity.class);
      intent.putExtra("new_file_extra", true);
      intent.putExtra("edit_mode_extra", true);
      intent.putExtra("create_safenote_data_extra", createSafenoteData);
      return intent;
   }

   /**
    * Opens the editor on fileItem at scrollPosition (the keys onCreate reads).
    */
   public static Intent createEditIntent(Context context, FileItem fileItem, int scrollPosition) {
      Intent intent = new Intent(context, SafenoteFileActivity.class);
      intent.putExtra("SafenoteFileActivity.file_item_extra", fileItem);
      intent.putExtra("new_file_extra", false);
      intent.putExtra("edit_mode_extra", true);
      intent.putExtra("scroll_position_bundle", scrollPosition);
      return intent;
   }

   /**
    * The file item a result intent carries, or null.
    */
   public static FileItem getFileItem(Intent intent) {
      if (intent == null) {
         return null;
      }
      Parcelable parcelable = intent.getParcelableExtra("SafenoteFileActivity.file_item_extra");
      // A missing extra and an extra of another type both give null.
      return parcelable instanceof FileItem ? (FileItem) parcelable : null;
   }

   /**
    * The scroll position a result intent carries: 0 when absent, null only for a null intent.
    */
   public static Integer getScrollPosition(Intent intent) {
      return intent == null ? null : intent.getIntExtra("scroll_position_bundle", 0);
   }

   @Override
   public final String getLogTag() {
      return "SafenoteFileActivity";
   }

   @Override
   public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
      // 4 is KeyEvent.KEYCODE_BACK. Sending it through onBackPressed keeps the lock check in one
      // place, and other keys return false so they are handled elsewhere.
      if (keyCode == 4) {
         this.onBackPressed();
         return true;
      }

      return false;
   }

   @Override
   public final void applyStatusBarColors() {
      // The status bar takes the safenotes gradient start colour. The window colours come from the
      // theme's colorSurface, with 0 if the attribute is missing.
      this.applyStatusBarColor(ContextCompat.getColor(this, ColorResources2.safenotes_gradient_start));
      this.applyWindowColors(MaterialColors.getColor(this, ThemeAttrs.colorSurface, 0));
   }

   @Override
   public final void onBackPressed() {
      Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds.container);
      // While the current fragment needs a lock, back is consumed and the activity stays open.
      if (fragment instanceof BaseFragment && ((BaseFragment)fragment).isLockRequired()) {
         return;
      }

      super.onBackPressed();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      // bundle != null is true when the activity is being recreated from saved state. Both fields
      // are set before super.onCreate, which restores saved fragments, so they already exist at
      // that point.
      EnterAnimationCompletion completion = this.animationCompletion = new EnterAnimationCompletion(bundle != null);
      this.enterAnimationCompletionController = new SafeNoteEnterAnimationCompletionController(9, completion);
      super.onCreate(bundle);
      this.setContentView(LayoutIds.a_frame_layout);
      View decorView = this.getWindow().getDecorView();
      // The listener runs once before the first draw and then removes itself. Its only job is to
      // schedule the fallback completion.
      OneShotPreDrawListener.add(decorView, new EnterAnimationFallback(decorView, this));
      // A fragment is added only when the container is empty, so after recreation the restored
      // fragment is kept instead of being replaced.
      if (this.getSupportFragmentManager().findFragmentById(ViewIds.container) == null) {
         // Both intent builders set edit mode, so their intents open the editor. Other intents
         // open the viewer.
         if (this.getIntent().getBooleanExtra("edit_mode_extra", false)) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            int container = ViewIds.container;
            Fragment fragment;
            // A new note needs CreateSafenoteData. A missing or wrongly typed extra throws through
            // throwIllegalArgument.
            if (this.getIntent().getBooleanExtra("new_file_extra", false)) {
               Parcelable parcelableExtra = this.getIntent().getParcelableExtra("create_safenote_data_extra");
               CreateSafenoteData data;
               if (parcelableExtra instanceof CreateSafenoteData) {
                  data = (CreateSafenoteData)parcelableExtra;
               } else {
                  data = null;
               }

               if (data == null) {
                  ThrowHelpers2.throwIllegalArgument("CREATE_SAFENOTE_DATA_EXTRA cannot be null");
                  return;
               }

               fragment = new EditSafenoteFileFragment();
               Bundle args = new Bundle();
               // A new note gets no file item, the create data and no file-name focus, and no
               // scroll position is passed.
               args.putParcelable("EditSafenoteFileFragment.file_item_bundle", null);
               args.putParcelable("EditSafenoteFileFragment.create_safenote_data_bundle", data);
               args.putBoolean("EditSafenoteFileFragment.focus_file_name_data_bundle", false);
               fragment.setArguments(args);
            } else {
               Parcelable parcelableExtra = this.getIntent().getParcelableExtra("SafenoteFileActivity.file_item_extra");
               FileItem item;
               if (parcelableExtra instanceof FileItem) {
                  item = (FileItem)parcelableExtra;
               } else {
                  item = null;
               }

               if (item == null) {
                  ThrowHelpers2.throwIllegalArgument("FILE_ITEM_EXTRA cannot be null");
                  return;
               }

               boolean focusFileName = this.getIntent().getBooleanExtra("create_safenote_data_extra", false);
               // Defaults to 0 when the intent carries no scroll position.
               int scrollPosition = this.getIntent().getIntExtra("scroll_position_bundle", 0);
               fragment = new EditSafenoteFileFragment();
               Bundle args = new Bundle();
               args.putParcelable("EditSafenoteFileFragment.file_item_bundle", item);
               args.putParcelable("EditSafenoteFileFragment.create_safenote_data_bundle", null);
               args.putBoolean("EditSafenoteFileFragment.focus_file_name_data_bundle", focusFileName);
               args.putInt("EditSafenoteFileFragment.scroll_position_bundle", scrollPosition);
               fragment.setArguments(args);
            }

            // replace is called with no tag, so the fragment is later found only by container id,
            // as onBackPressed does.
            transaction.replace(container, fragment, null);
            transaction.commit();
            return;
         }

         FragmentManager fragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         int container = ViewIds.container;
         // Viewer mode reads the same file item extra as the editor.
         Parcelable parcelableExtra = this.getIntent().getParcelableExtra("SafenoteFileActivity.file_item_extra");
         FileItem item;
         if (parcelableExtra instanceof FileItem) {
            item = (FileItem)parcelableExtra;
         } else {
            item = null;
         }

         if (item != null) {
            kotlinx.coroutines.sync.Mutex mutex = SafenoteFileFragment.renderMutex;
            transaction.replace(container, MiscHelpers.newSafenoteFileFragment(item, 0L, 6), null);
            transaction.commit();
            return;
         }

         // Reached only when the viewer has no file item.
         ThrowHelpers2.throwIllegalArgument("FILE_ITEM_EXTRA cannot be null");
      }
   }

   @Override
   public final void onEnterAnimationComplete() {
      // Calls super first and then completes the shared target. The fallback posted in onCreate
      // calls complete on the same target.
      super.onEnterAnimationComplete();
      SafeNoteEnterAnimationCompletionController controller = this.enterAnimationCompletionController;
      if (controller == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("enterAnimationCompletionController");
         throw null;
      }

      controller.target.complete();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar home button acts like back, including the lock check.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      }

      return super.onOptionsItemSelected(item);
   }
}
