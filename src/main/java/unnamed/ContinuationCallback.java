/*
 * Adapts several callback interfaces onto one suspended continuation, resuming it either with a
 * value or with a Result.Failure. onSuccess and onResult resume only while the continuation is
 * active, onFailure and onResponse resume unconditionally, and onCanceled cancels it with no
 * cause.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;

import kotlin.Result;

import retrofit2.HttpException;

public final class ContinuationCallback implements SuccessListener, FailureListener, ResultCallback12 {

    public final CancellableContinuation2 continuation;

    public ContinuationCallback(CancellableContinuation2 cont) {
        continuation = cont;
    }

    @Override
    public void onSuccess(Object t) {
        // The success value is itself an exception, so it is delivered as a failure rather than as
        // a value.
        CreateCredentialException result = (CreateCredentialException) t;
        CancellableContinuation2 continuation = this.continuation;
        if (continuation.isActive()) continuation.resumeWith(new Result.Failure(result));
    }

    @Override
    public void onFailure(Call2 call, Throwable t) {
        Result.Failure failure = new Result.Failure(t);
        continuation.resumeWith(failure);
    }

    @Override
    public void onResponse(Call2 call, Response2 response) {
        // Successful means an HTTP status from 200 to 299; any other status becomes an
        // HttpException failure that carries the response.
        boolean successful = response.raw.isSuccessful();
        CancellableContinuation2 continuation = this.continuation;
        if (successful) {
            continuation.resumeWith(response.body);
            return;
        }
        HttpException exception = new HttpException(response);
        continuation.resumeWith(new Result.Failure(exception));
    }

    @Override
    public void onCanceled() {
        this.continuation.cancel(null);
    }

    @Override
    public void onResult(Object t) {
        CredentialOption2 result = (CredentialOption2) t;
        CancellableContinuation2 continuation = this.continuation;
        if (continuation.isActive()) continuation.resumeWith(result);
    }
}
