/*
 * Coroutine scope helpers plus index checks that build readable messages. The scope functions look
 * up the job element under one shared context key, AppDownloadContextStore.hostInstance.
 * createScope adds a job when it is missing, cancelScope cancels it, and isScopeActive reads its
 * state. The index checks throw IndexOutOfBoundsException with messages built by MessageFormatter.
 * They route a negative size to a separate illegal-argument helper instead.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineScopeKt {
    /**
     * When the context has nothing under the job key, the element from kotlinx.coroutines.a.a() is
     * added to it. A context that already has a job is used unchanged, which lets cancelScope find
     * a job later.
     */
    public static final kotlinx.coroutines.CoroutineScope createScope(ScopeContext coroutineContext) {
        return new kotlinx.coroutines.CoroutineScope(coroutineContext.get(AppDownloadContextStore.hostInstance) == null ? coroutineContext.plus(kotlinx.coroutines.a.a()) : coroutineContext);
    }

    /**
     * Without a job in the context there is nothing to cancel, so the scope is passed with a
     * message to the illegal-state helper instead.
     */
    public static final void cancelScope(CoroutineScope coroutineScope, CancellationException cancellationException) {
        ScopeJob job = (ScopeJob) coroutineScope.getCoroutineContext().get(AppDownloadContextStore.hostInstance);
        if (job != null) {
            job.cancel((CancellationException) cancellationException);
        } else {
            MultiRoleHandler2.throwIllegalState(coroutineScope, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    /**
     * Runs block inside a new SuspendLambda2 that takes the caller's context and continuation, and
     * returns whatever resumeWithResult yields.
     */
    public static final Object coroutineScope(TwoArgFunction block, Continuation continuation) {
        Object result;
        CoroutineSingletons coroutineSingletons;
        SuspendLambda2 scopeCoroutine = new SuspendLambda2(continuation.getContext(), continuation);
        result = CredentialFactory.resumeWithResult(scopeCoroutine, true, scopeCoroutine, block);

        coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public static final void ensureActive(CoroutineScope coroutineScope) {
        kotlinx.coroutines.a.i(coroutineScope.getCoroutineContext());
    }

    /**
     * A scope with no job counts as active, so this returns true instead of failing.
     */
    public static final boolean isScopeActive(CoroutineScope coroutineScope) {
        ScopeJob job = (ScopeJob) coroutineScope.getCoroutineContext().get(AppDownloadContextStore.hostInstance);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    /**
     * Valid indexes run from 0 to size - 1. For example, index 3 with size 3 fails with "index (3)
     * must be less than size (3)". The negative index is checked first, so a negative size is only
     * reported when the index itself is non-negative.
     */
    public static void checkElementIndex(int index, int size) {
        String badElementIndex;
        if (index < 0 || index >= size) {
            if (index < 0) {
                badElementIndex = MessageFormatter.format("%s (%s) must not be negative", new Object[]{"index", Integer.valueOf(index)});
            } else if (size < 0) {
                Logger5.throwIllegalArgumentMessage(CommonUtils.concat(size, "negative size: "));
                return;
            } else {
                badElementIndex = MessageFormatter.format("%s (%s) must be less than size (%s)", new Object[]{"index", Integer.valueOf(index), Integer.valueOf(size)});
            }
            throw new IndexOutOfBoundsException(badElementIndex);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first broken rule, checked in this
     * order: start out of range, then end out of range, then end before start. For example, start
     * 2, end 1 and size 5 gives "end index (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String badPositionIndex;
        if (start < 0 || end < start || end > size) {
            badPositionIndex = start < 0 || start > size ? badPositionIndex(start, size, "start index") : end < 0 || end > size ? badPositionIndex(end, size, "end index") : MessageFormatter.format("end index (%s) must not be less than start index (%s)", new Object[]{end, start});
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    /**
     * Only called for an index outside 0..size. Here index == size is still valid, so the upper
     * message says "greater than" rather than "less than".
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", new Object[]{desc, Integer.valueOf(index)});
        }
        if (size < 0) {
            Logger5.throwIllegalArgumentMessage(CommonUtils.concat(size, "negative size: "));
            return null;
        }
        return MessageFormatter.format("%s (%s) must not be greater than size (%s)", new Object[]{desc, Integer.valueOf(index), Integer.valueOf(size)});
    }
}
