/*
 * Hands one result from a producer to one coroutine, whichever side arrives first. The volatile
 * state is null when idle, the waiting Continuation while awaitResult is suspended, or a stored
 * result that awaitResult has not collected yet. Every change is a compare-and-set retried while
 * the field still holds the value it read. awaitResult keeps a JobCompletionHandler matched to the
 * waiter's job and disposes stale ones. cancelIfJob fails the waiter only when it runs under a
 * given job, while cancel fails it and drops the handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CancellableResume implements Continuation {

	/**
	 * The field names passed to both updaters are looked up by string, so renaming state or
	 * jobCancellationHandler breaks class initialisation.
	 */
	public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(CancellableResume.class, Object.class, "state");

	public static final AtomicReferenceFieldUpdater handlerUpdater = AtomicReferenceFieldUpdater.newUpdater(CancellableResume.class, Object.class, "jobCancellationHandler");

	private volatile Object state;

	private volatile Object jobCancellationHandler;

	/**
	 * With nothing suspended, or once a result is stored, there is no waiter and the empty context
	 * is reported.
	 */
	@Override public final CoroutineContext getContext() {
		Object obj = state;
		Continuation continuation = obj instanceof Continuation ? (Continuation) obj : null;
		if (continuation != null) {
			CoroutineContext ret = continuation.getContext();
			if (ret != null)
				return ret;
		}
		return EmptyCoroutineContext.INSTANCE;
	}

	/**
	 * If nobody is waiting, the result is stored for awaitResult to pick up. If a non-continuation
	 * value is already stored, this result is dropped, so the first one wins.
	 */
	@Override public final void resumeWith(Object result) {
		while (true) {
			Object obj = state;
			Object newState;
			if (obj == null) {
				newState = Result.a(result);
				if (newState == null) {
					ResultKt.throwOnFailure(result);
					newState = result;
				}
			}
			else if (!(obj instanceof Continuation))
				return;
			else
				newState = null;
			// Clearing state before resuming the waiter means it is resumed at most once, even
			// when cancel races with a normal result.
			do {
				if (stateUpdater.compareAndSet(CancellableResume.this, obj, newState)) {
					if (obj instanceof Continuation)
						((Continuation) obj).resumeWith(result);
					return;
				}
			} while (stateUpdater.get(this) == obj);
		}
	}

	/**
	 * Either parks the caller's continuation and returns COROUTINE_SUSPENDED, or takes a stored
	 * result, clears state and returns it. A stored Throwable is rethrown instead.
	 */
	public final Object awaitResult(Continuation continuation) {
		while (true) {
			final Object obj = state;
			if (obj == null) {
				do {
					if (stateUpdater.compareAndSet(CancellableResume.this, null, continuation)) {
						// The job is read from the continuation's context under
						// CoroutineKeys.hostInstance, the same key cancelIfJob compares against.
						final Job job = (Job) continuation.getContext().get(CoroutineKeys.hostInstance);
						final JobCompletionHandler current = (JobCompletionHandler) jobCancellationHandler;
						// A handler already bound to this job is kept as is, so repeated waits
						// under one job do not churn handlers.
						if ((current != null ? current.job : null) != job) {
							if (job == null) {
								final JobCompletionHandler andSet = (JobCompletionHandler) handlerUpdater.getAndSet(CancellableResume.this, null);
								if (andSet != null) {
									andSet.dispose();
								}
							} else {
								// The fresh handler is installed only if no other thread has
								// meanwhile installed one for the same job. Otherwise the loop
								// breaks and this one is disposed unused.
								final JobCompletionHandler handler = new JobCompletionHandler(this, job);
								while (true) {
									final Object obj2 = jobCancellationHandler;
									final JobCompletionHandler handler2 = (JobCompletionHandler) obj2;
									if (handler2 != null && handler2.job == job) {
										break;
									}
									do {
										if (handlerUpdater.compareAndSet(CancellableResume.this, obj2, handler)) {
											if (handler2 != null) {
												handler2.dispose();
											}

											return CoroutineSingletons.COROUTINE_SUSPENDED;
										}
									} while (handlerUpdater.get(CancellableResume.this) == obj2);
								}
								handler.dispose();
							}
						}
						return CoroutineSingletons.COROUTINE_SUSPENDED;
					}
				} while (stateUpdater.get(this) == null);
				// The CAS failed because a result arrived, so the loop re-reads state and takes
				// the collecting branch.
				continue;
			}
			do {
				if (stateUpdater.compareAndSet(CancellableResume.this, obj, null))
				{
					if (obj instanceof Throwable)
						throw CancellableResume.<RuntimeException>sneakyThrow((Throwable) obj);
					return obj;
				}
			} while (stateUpdater.get(this) == obj);
		}
	}

	/**
	 * Does nothing when no continuation is waiting or when the waiter's context holds a different
	 * job. Otherwise it clears state and resumes the waiter with cause as a failure.
	 */
	public static final void cancelIfJob(final CancellableResume cr, final Job job, final Throwable cause) {
		while (true) {
			final Object obj = cr.state;
			final Continuation continuation = obj instanceof Continuation ? (Continuation) obj : null;
			if (continuation == null || continuation.getContext().get(CoroutineKeys.hostInstance) != job) {
				return;
			}
			do {
				if (stateUpdater.compareAndSet(cr, obj, null)) {
					continuation.resumeWith(ResultKt.createFailure(cause));
					return;
				}
			} while (stateUpdater.get(cr) == obj);
		}
	}

	public final void cancel(final Throwable t) {
		resumeWith(new Result.Failure(t));
		// getAndSet hands the handler to exactly one caller, so it is disposed once even if
		// awaitResult swaps handlers concurrently.
		final JobCompletionHandler andSet = (JobCompletionHandler) handlerUpdater.getAndSet(this, null);
		if (andSet != null) {
			andSet.dispose();
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T keeps the checked-exception requirement away from callers, who
		// write throw with the declared RuntimeException return.
		throw (T) thrown;
	}
}
