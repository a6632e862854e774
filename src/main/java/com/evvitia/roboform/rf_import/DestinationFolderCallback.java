/*
 * Turns a folder value into LiveData: each call casts its argument to a String and builds a
 * live-data block that runs with the stored view model and that string.
 */
package com.evvitia.roboform.rf_import;

import unnamed.Callback4;
import unnamed.CoroutineLifecycleKt;

public final class DestinationFolderCallback implements Callback4 {
   public final ImportFromCvsViewModel viewModel;

   public DestinationFolderCallback(ImportFromCvsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object p1) {
      String value = (String) p1;
      return CoroutineLifecycleKt.createLiveDataWithDefaults(null, new ImportFromCvsViewModel$showingDestinationFolderLiveData$1$1(this.viewModel, value, null), 3);
   }
}
