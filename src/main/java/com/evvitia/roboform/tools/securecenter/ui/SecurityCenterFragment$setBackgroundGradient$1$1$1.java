package com.evvitia.roboform.tools.securecenter.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The security center header's colour job (SecurityCenterResultHandler): hands the audit's safety
 * colour to the fragment as its pending menu id, after the fragment's short delay.
 */
final class SecurityCenterFragment$setBackgroundGradient$1$1$1 extends SuspendLambda implements Function2<Object,
        Object, Object> {
    private final SecurityCenterFragment fragment;
    private final int color;
    private int label;

    SecurityCenterFragment$setBackgroundGradient$1$1$1(SecurityCenterFragment fragment, int color, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SecurityCenterFragment$setBackgroundGradient$1$1$1(this.fragment, this.color, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SecurityCenterFragment$setBackgroundGradient$1$1$1) create(scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            if (fragment.setPendingMenuIdAfterDelay(color, this) == suspended) {
                return suspended;
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
