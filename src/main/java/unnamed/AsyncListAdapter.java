/*
 * Keeps the adapter's item count in step with a ListDiffer. The constructor connects the differ to
 * this adapter through an update callback and a change listener. submitList applies a cleared list
 * or a first list at once, reporting one removal or insertion. Replacing one list with another
 * goes to a shared background executor as a task that carries the submission's generation number.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncListAdapter extends BaseListAdapter {

   public final ListDiffer differ;

   public AsyncListAdapter(ItemDiffCallback diffCallback) {
      ProviderRequestHolder listChangedListener = new ProviderRequestHolder(this);
      Object sentinel = ListDiffer.SENTINEL;
      DragEvent2 updateCallback = new DragEvent2(5, this);
      // The pool of two threads is created lazily under the shared lock, so all instances read the
      // same executor.
      synchronized (DiffExecutors.lock) {
         if (DiffExecutors.backgroundExecutor == null) {
            DiffExecutors.backgroundExecutor = Executors.newFixedThreadPool(2);
         }
      }
      ExecutorService bgExecutor = DiffExecutors.backgroundExecutor;
      DataRepository config =
            new DataRepository(9, bgExecutor, diffCallback);
      this.differ = new ListDiffer(updateCallback,
            config);
      this.differ.listeners.add(listChangedListener);
   }

   @Override
   public final int getItemCount() {
      return this.differ.readOnlyList.size();
   }

   public final void submitList(List currentList) {
      ListDiffer differ = this.differ;
      final DragEvent2 mUpdateCallback = differ.updateCallback;

      // The counter rises on every call, even when the list turns out unchanged, so the value
      // handed to the task marks this exact submission.
      int runGeneration = ++differ.generation;
      final List mList = differ.list;
      if (currentList == mList) {
         return;
      }
      // This branch is reached only when the current list is non-null, because two nulls return at
      // the identity check; a previous size of 7 is reported as onRemoved(0, 7).
      if (currentList == null) {
         final int previousSize = differ.list.size();
         differ.list = null;
         differ.readOnlyList = Collections.emptyList();
         mUpdateCallback.onRemoved(0, previousSize);
         differ.notifyListeners();
         return;
      }
      if (differ.list == null) {
         differ.list = currentList;
         differ.readOnlyList = Collections.unmodifiableList(currentList);
         mUpdateCallback.onInserted(0, currentList.size());
         differ.notifyListeners();
         return;
      }

      final Runnable dispatchRunnable = new DispatchTask2(differ, mList, currentList,
            runGeneration);
      ((Executor) differ.config.backgroundExecutor).execute(dispatchRunnable);
   }
}
