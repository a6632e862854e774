/*
 * Declares three Kotlin-style suspending operations, each taking a Continuation: fetch a URI's
 * content, handle a URI with its input event, or fall back.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;

public abstract class UriContentResolver {
   public abstract Object resolveFallback(Continuation continuation);

   public abstract Object handleInputUri(Uri uri, InputEvent inputEvent, Continuation continuation);

   public abstract Object fetchUriContent(Uri uri, Continuation continuation);
}
