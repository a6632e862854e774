/*
 * Sends an HTTP response over the session's socket and then closes the connection. A null response
 * is replaced with a 500 plain-text error; any other response is tagged with the request method.
 * Headers are added with an accept-encoding of "*". The finally block closes the input stream and
 * socket even when sending fails.
 */
package com.evvitia.roboform.web_service;

import com.evvitia.lib_util.Tracer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

public class HTTPSession implements WebServerThreadBase.IHTTPSession {

    @Override
    public void serve(HTTPResponse response) throws IOException {
        if (response == null) {
            response = new HTTPResponse(HTTPResponse.Status.INTERNAL_ERROR, "text/plain", "SERVER INTERNAL ERROR: Serve() returned a null response.");
        } else {
            // Only a response the caller passed in gets the request method; the fallback error
            // response does not.
            response.setRequestMethod(this.method);
        }
        String acceptEncoding = "*";
        Map<String, String> headers = new HashMap<String, String>();
        response.addHeaders(headers, acceptEncoding);
        try {
            //send to output stream
            response.send(outputStream);
            outputStream.close();
            Tracer.logDebug("HTTPSERVER_", "sent");
            outputStream.close();
        } finally {
            inputStream.close();
            this.socket.close();
        }
    }

    /**
     * A SocketException subtype for a session the client has closed.
     */
    public class ClientClosedSessionException extends SocketException {

    }

    private WebServerThreadBase.Method method;
    private PushbackInputStream inputStream;
    private OutputStream outputStream;
    private Socket socket;
}
