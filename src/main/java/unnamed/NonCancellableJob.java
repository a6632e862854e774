/*
 * A singleton coroutine job that is always active and can never be cancelled or completed. cancel
 * does nothing. Handlers and child attachments return a no-op handle. join and
 * getCancellationException throw because the job never finishes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.ChildJob;

public final class NonCancellableJob extends CoroutineContextHolder implements CoroutineJob {
  /**
   * The one instance, built on a shared context key that this class passes straight to its
   * superclass.
   */
  public static final NonCancellableJob INSTANCE = new NonCancellableJob(AppDownloadContextStore.hostInstance);

  @Override
  public final boolean isActive() {
    return true;
  }

  @Override
  public final IteratorSource getChildren() {
    // It never tracks children, even after attachChild.
    return EmptySequence.INSTANCE;
  }

  @Override
  public final void cancel(CancellationException exception) {
  }

  @Override
  public final Object join(Continuation continuation) {
    throw new UnsupportedOperationException("This job is always active");
  }

  @Override
  public final boolean isCancelled() {
    return false;
  }

  @Override
  public final Completable invokeOnCompletion(Callback4 handler) {
    // The handler is dropped and never called, because completion never happens.
    return NoOpHandle.INSTANCE;
  }

  @Override
  public final CancellationException getCancellationException() {
    throw new IllegalStateException("This job is always active");
  }

  @Override
  public final ChildLink attachChild(ChildJob child) {
    return NoOpHandle.INSTANCE;
  }

  @Override
  public final boolean start() {
    // false means the job was already started, so start never changes its state.
    return false;
  }

  @Override
  public final String toString() {
    return "NonCancellable";
  }

  @Override
  public final Completable invokeOnCompletionHandler(boolean cancelled, boolean invokeImmediately, Callback4 handler) {
    return NoOpHandle.INSTANCE;
  }

  public NonCancellableJob(ContextElementKey context) {
    super(context);
  }

}
