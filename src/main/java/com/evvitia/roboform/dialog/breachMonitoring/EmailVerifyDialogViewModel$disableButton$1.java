package com.evvitia.roboform.dialog.breachMonitoring;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * disableButton's job: waits out the two-minute cooldown, then enables the button again.
 */
final class EmailVerifyDialogViewModel$disableButton$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    private final EmailVerifyDialogViewModel model;
    private int label;

    EmailVerifyDialogViewModel$disableButton$1(EmailVerifyDialogViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EmailVerifyDialogViewModel$disableButton$1(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmailVerifyDialogViewModel$disableButton$1) create(scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            if (DelayKt.delay(TimeUnit.MINUTES.toMillis(2), this) == suspended) {
                return suspended;
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        model._buttonDisabled.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
