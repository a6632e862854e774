// Stand-in for the lens24 card scanner (not served by the registry): the activity-result contract
// that opens the camera scanner. There is no camera or card recognizer here, so a launch ends at
// once with no card (as when the user cancels) and the success callback is never called.
package lens24.intent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanCardCallback extends ActivityResultContract<ScanCardCallback.ScanCardInput, Card> {
    private static final String EXTRA_MESSAGE = "lens24.intent.extra.MESSAGE";

    private final Function1<? super Card, Unit> onSuccess;

    private ScanCardCallback(Function1<? super Card, Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public Intent createIntent(Context context, ScanCardInput input) {
        return new Intent().putExtra(EXTRA_MESSAGE, input == null ? null : input.message);
    }

    @Override
    public SynchronousResult<Card> getSynchronousResult(Context context, ScanCardInput input) {
        return new SynchronousResult<>(null);
    }

    @Override
    public Card parseResult(int resultCode, Intent intent) {
        return null;
    }

    /** What the scanner shows while it looks for a card. */
    public static final class ScanCardInput {
        final String message;

        public ScanCardInput(String message) {
            this.message = message;
        }
    }

    /** Told of a recognized card and the picture it was read from. */
    public interface SuccessListener {
        void onResult(Card card, Bitmap bitmap);
    }

    public static final class Builder {
        private Function1<? super Card, Unit> onSuccess;

        public Builder setOnSuccess(Function1<? super Card, Unit> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        public ScanCardCallback build() {
            return new ScanCardCallback(onSuccess);
        }
    }
}
