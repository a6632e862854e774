/*
 * Creates one of two view models chosen by kind, passing the application, id and flag to both.
 * Kind 0 builds a CreateIdentityViewModel from a String argument; any other kind builds a
 * TabHostViewModel from a FileItem argument.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.vm.TabHostViewModel;

public final class ViewModelFactory4 implements androidx.lifecycle.ViewModelProvider.Factory {
   public final int kind;
   public final Application app;
   public final long id;
   /**
    * A String for kind 0 and a FileItem otherwise; a mismatched type fails with ClassCastException
    * in create.
    */
   public final Object arg;
   public final boolean flag;

   public ViewModelFactory4(final Application app, final long id, final Object arg, final boolean flag, final int kind) {
       this.kind = kind;
       this.app = app;
       this.id = id;
       this.arg = arg;
       this.flag = flag;
   }

   @Override
    public final androidx.lifecycle.ViewModel create(final Class clazz) {
       final int kind = this.kind;
       final Object arg = this.arg;
       switch (kind) {
           // Listed first but reached for every kind except 0.
           default: {
                final FileItem item = (FileItem) arg;
               final boolean flag = this.flag;
               return new TabHostViewModel(this.app, this.id, item, flag);
           }
           case 0: {
               final String s = (String)arg;
               final boolean booleanValue = this.flag;
               return new CreateIdentityViewModel(this.app, this.id, s, booleanValue);
           }
       }
   }
}
