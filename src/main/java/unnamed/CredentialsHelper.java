/*
 * Static pass-throughs to Android platform calls. They add visible line bounds to a
 * CursorAnchorInfo builder, set a create-credential request's origin, and construct a
 * create-credential request builder and the three credential exception types. The no-argument
 * methods have empty bodies.
 */
package unnamed;

import android.credentials.ClearCredentialStateException;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.GetCredentialException;
import android.os.Bundle;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class CredentialsHelper {
    /**
     * The four values are forwarded in the platform's order: left, top, right, bottom.
     */
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float a, float b, float c, float d) {
        builder.addVisibleLineBounds(a, b, c, d);
    }

    public static void noOpB(){
    }
    public static void noOpC(){
    }

    public static void noOpD() {
    }
    public static void noOpO(){
    }
    public static void noOpX(){
    }
    public static void noOpZ() {
    }
    public static void setOrigin(CreateCredentialRequest.Builder builder, String a) {
        builder.setOrigin(a);
    }


    /**
     * The arguments are reordered for the platform builder: c becomes the request type, a the
     * credential data bundle and b the candidate query data bundle.
     */
    public static CreateCredentialRequest.Builder newCreateCredentialRequestBuilder(
            Bundle a,
            Bundle b,
            String c
    ) {
        return new CreateCredentialRequest.Builder(c, a, b);
    }



    /**
     * In this and the two factories below, a is the platform exception type string and b is the
     * error message.
     */
    public static CreateCredentialException newCreateCredentialException(
            String a,
            String b
    ) {
        return new CreateCredentialException(a, b);
    }

    public static GetCredentialException newGetCredentialException(
            String a,
            String b
    ) {
        return new GetCredentialException(a, b);
    }

    public static ClearCredentialStateException newClearCredentialStateException(
            String a,
            String b
    ) {
        return new ClearCredentialStateException(a, b);
    }
}
