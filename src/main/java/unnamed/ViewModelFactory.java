/*
 * Stores an application, a start time and a contacts flag, and on create builds an
 * IdentityViewModel from them.
 */
package unnamed;

import android.app.Application;

public final class ViewModelFactory implements SavedStateOwner {
   public final Application application;
   public final long startTime;
   public final boolean isContacts;

   public ViewModelFactory(Application application, long startTime, boolean isContacts) {
      this.application = application;
      this.startTime = startTime;
      this.isContacts = isContacts;
   }

   @Override
   public final androidx.lifecycle.ViewModel create(Class modelClass) {
      long startTime = this.startTime;
      boolean isContacts = this.isContacts;
      Application application = this.application;
      return new IdentityViewModel(application, startTime, isContacts);
   }
}
