package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;

public final class ResolverObserverFunction implements Function {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable runnable;

    public ResolverObserverFunction(final ContentResolver resolver, Uri uri, Runnable runnable) {
        this.resolver = resolver;
        this.uri = uri;
        this.runnable = runnable;
   }

   @Override
   public final Object apply(final Object input) {
      final var uri = (Uri) input;
       // The observer is created for the uri given at construction.
       return new UriContentObserver(resolver, this.uri, runnable);
   }
}
