/*
 * Acts as a callback for EditLoginFileFragment whose kind picks one of two handlers. Kind 0 takes
 * a Resource of tips and, depending on its status, hides the progress view and swaps the tip
 * adapter's contents using a computed diff. Any other kind takes a list of EmailItem entries,
 * retitles link entries, hands the list to the fragment's adapter, and reports the first non-empty
 * Text entry to the login view model as a found tip.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData;
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LoginTipUpdater implements Callback4 {
   /**
    * 0 selects the Resource handler; every other value selects the EmailItem handler.
    */
   public final int kind;
   public final Binding binding;
   public final EditLoginFileFragment fragment;

   public LoginTipUpdater(Binding binding, EditLoginFileFragment fragment, int kind) {
      this.kind = kind;
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      kotlin.Unit result = kotlin.Unit.INSTANCE;
      int i = 0;
      switch (kind) {
         case 0: {
            Resource resource = (Resource)arg;
            // Ordinal 0 applies the data, ordinal 1 leaves the progress view as it is, ordinal 2
            // only hides it, and any other ordinal goes to the no-branch helper.
            int ordinal = resource.status.ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal == 2) {
                     View pbTip = this.binding.pbTip;
                     pbTip.setVisibility(8);
                  } else {
                     ThrowHelpers2.throwNoBranchMatched();
                     result = null;
                  }
               }
            } else {
               View pbTip = this.binding.pbTip;
               pbTip.setVisibility(8);
               List tips = (List)resource.data;
               // A null data payload leaves the current tips untouched.
               if (tips != null) {
                  // The diff must be computed before the list is cleared, because the callback is
                  // given the adapter's own items list, which is emptied and refilled in place
                  // right after.
                  DiffResultComputer difComputer = DiffAlgorithm.computeDiff(new DiffCallback((ArrayList)this.fragment.itemAdapter.items, tips));
                  ArrayList items = (ArrayList)this.fragment.itemAdapter.items;
                  items.clear();
                  items.addAll((Collection)tips);
                  difComputer.dispatchUpdatesTo(this.fragment.itemAdapter);
                  this.binding.tipsList.f0(0);
               }
            }

            return result;
         }
         default: {
            List list = (List)arg;
            BaseRecyclerView rv = this.binding.rv;
            View focusEater = this.binding.focusEater;
            View tipView = this.binding.tipView;
            ViewUtil.setVisible(rv, true);
            Iterable source = (Iterable)list;

            // Link entries get the login tip title in place of their own text.
            for (Object element : source) {
               int next = i + 1;
               // Guards against the index wrapping past Integer.MAX_VALUE, as Kotlin's indexed
               // iteration does.
               if (i < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               EmailItem entry = (EmailItem)element;
               // Every field except the text is copied. For example, with [Link, Text] the first
               // entry is replaced by a copy titled with the login-tip string and the second is
               // kept as is.
               if (entry.field instanceof Link) {
                  String title = this.fragment.requireContext().getString(StringResourceIds2.cm_PassCards_LoginTip_Title);
                  FlagBase field = entry.field;
                  FileItem fileItem = entry.fileItem;
                  PasscardDataCommon.FieldData fieldData = entry.fieldData;
                  String key = entry.key;
                  PasskeysStoredData passkeysData = entry.passkeysData;
                  int rank = entry.rank;
                  String hint = entry.hint;
                  Callback4 onClick = entry.onClick;
                  Callback4 onLongClick = entry.onLongClick;
                  list.set(i, new EmailItem(field, fileItem, fieldData, key, title, passkeysData, rank, hint, onClick, onLongClick));
               }

               i = next;
            }

            BaseRecyclerAdapter listAdapter = this.fragment.listAdapter;
            // The adapter is a lateinit property; using it before assignment throws instead of
            // skipping the update.
            if (listAdapter == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }

            listAdapter.setItems(list);
            // A non-empty list shows the tip view and releases focus; an empty one hides it and
            // gives focus to the focus eater.
            if (!((Collection)list).isEmpty()) {
               ViewUtil.setVisible(tipView, true);
               // When the view model is not editable, the tip view keeps whatever enabled state it
               // already had.
               if (this.fragment.getLoginViewModel().isEditable()) {
                  tipView.setEnabled(true);
               }

               View noEmailTip = this.binding.noEmailTip;
               noEmailTip.setVisibility(8);
               focusEater.clearFocus();
               Iterator iterator = source.iterator();

               EmailItem selected;
               // Finds the first Text entry with non-empty text. Retitled Link entries are never
               // picked, and if no such entry exists the method returns without reporting a tip.
               do {
                  if (!iterator.hasNext()) {
                     return result;
                  }

                  selected = (EmailItem)iterator.next();
               } while(!(selected.field instanceof Text) || selected.text.length() <= 0);

               PasscardDataCommon.FieldData fieldData = selected.fieldData;
               String name = "";
               String url;
               // A missing field value becomes an empty url rather than null.
               if (fieldData == null || (url = fieldData.value) == null) {
                  url = "";
               }

               Bundle arguments = this.fragment.m0;
               FileItem fileItem;
               // API 33 and later use the extractor helper; older releases read the parcelable
               // directly under the fragment's file-item key.
               if (Build.VERSION.SDK_INT >= 33) {
                  if (arguments != null) {
                     fileItem = (FileItem)BundleExtractors.getLoginFileItem(arguments);
                  } else {
                     fileItem = null;
                  }
               } else if (arguments != null) {
                  fileItem = (FileItem)arguments.getParcelable("EditLoginFileFragment.file_item_bundle");
               } else {
                  fileItem = null;
               }

               // The name prefers the file item's path name, falls back to the field name, and
               // stays empty when both are absent.
               if (fileItem != null) {
                  DecimalFormat format = FileOperationBase.format;
                  name = FilePaths.namePath(fileItem.path);
               } else if (fieldData != null) {
                  name = fieldData.name;
               }

               // Without field data nothing is reported, even though a Text entry was found.
               if (fieldData != null) {
                  this.fragment.getLoginViewModel().onTipFound(url, name, fieldData);
               }

               return result;
            }

            // Reached only for an empty list.
            tipView.setVisibility(8);
            focusEater.requestFocus();
            return result;
         }
      }
   }
}
