/*
 * Constants and a test for HTTP redirect handling: the request methods allowed to follow a
 * redirect (GET and HEAD), a logger, and isRedirect.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Set;

public abstract class HttpRedirects {
    public static final Set allowedForRedirect = ArraysKt.toSet(new RequestMethod[]{RequestMethod.Get, RequestMethod.Head});
    public static final PluginLogger logger = PluginLoggerFactory.create("io.ktor.client.plugins.HttpRedirect");

    /**
     * Matches by numeric value only, so any status object whose value equals one of these five
     * codes counts as a redirect.
     */
    public static final boolean isRedirect(StatusCode statusCode) {
        int i = statusCode.value;
        return i == StatusCode.MovedPermanently.value || i == StatusCode.Found.value || i == StatusCode.TemporaryRedirect.value
                || i == StatusCode.PermanentRedirect.value || i == StatusCode.SeeOther.value;
    }
}
