/*
 * Builds the Google sign-in API descriptor once, when the class loads, from a roles factory and a
 * client builder created with 9.
 */
package unnamed;

public abstract class AuthApis {
    public static final BinaryBitmap GOOGLE_SIGN_IN_API;

    static {
        MiscHelpersRoles factory = new MiscHelpersRoles();
        ApiClientBuilder clientBuilder = new ApiClientBuilder(9);
        GOOGLE_SIGN_IN_API = new BinaryBitmap("Auth.GOOGLE_SIGN_IN_API", clientBuilder, factory);
    }
}
