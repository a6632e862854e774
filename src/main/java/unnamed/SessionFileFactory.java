/*
 * Produces a value chosen by kind when invoked. Kinds 0 and 1 give two fixed data-store files,
 * each with its parent directory made first. Any other kind installs security providers for the
 * context and returns NoResult.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class SessionFileFactory implements ValueFactory {
  public final int kind;

  public final Context context;

  public SessionFileFactory(Context context, int kind) {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Context context = this.context;

    switch (kind) {
      case 0: {
        File file = DataStoreFiles.dataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
        // Run before the file is returned, so the caller can open it for writing directly.
        AppUtils.ensureParentDirectory(file);
        return file;
      }
      case 1: {
        File file = DataStoreFiles.dataStoreFile(context, "firebaseSessions/sessionDataStore.data");
        AppUtils.ensureParentDirectory(file);
        return file;
      }
      default:
        // Throws NullPointerException when context is null, before any provider work starts.
        context.getClass();
        ProviderTools.installSecurityProviders(context);

        return NoResult.INSTANCE;
    }
  }

}
