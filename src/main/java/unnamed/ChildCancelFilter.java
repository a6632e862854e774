/*
 * Suspend lambda whose cancellation handling depends on kind: with kind 0, a
 * ChildCancelledException returns true at once and any other cause goes to handleCancelDefault.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancelFilter extends SuspendLambda2 {

    public final int kind;

    public ChildCancelFilter(ScopeContext scopeContext, Continuation completion, int kind) {
        super(scopeContext, completion);
        this.kind = kind;
    }

    @Override
    public final boolean handleCancel(Throwable cause) {
        switch (kind) {
            case 0:
            if ((cause instanceof ChildCancelledException)) {
                return true;
            } else {
                return handleCancelDefault(cause);
            }
            default:
            // Every kind other than 0 reports false for every cause.
            return false;
        }
    }
}
