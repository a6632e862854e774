/*
 * Checks the pins of the live connection's handshake for the request's host before the request
 * continues. A pin failure is logged to the cloud logger under the given tag and rethrown, so the
 * chain does not proceed.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class CertificatePinningInterceptor implements Interceptor
{
    public final String logTag;

    public CertificatePinningInterceptor(String logTag)
    {
        this.logTag = logTag;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException
    {
        String host = chain.request().url().host();

        try {
            Set pins = CertPinner.PINS;
            Connection connection = chain.connection();
            // When there is no connection yet, the pin check receives a null handshake.
            Handshake handshake = connection != null ? connection.handshake() : null;

            CertPinner.checkPins(host, handshake);
        } catch (SSLPeerUnverifiedException e) {
            String error_Message = "Potential TLS unpinning or pin mismatch for host=" + host;
            Logger6.logErrorToCloud(logTag, error_Message, e);
            throw e;
        }

        return chain.proceed(chain.request());
    }


}
