/*
 * Thread base that holds the session serve callback, a shared static running flag, and the six
 * HTTP request methods.
 */
package com.evvitia.roboform.web_service;

import java.io.IOException;

public class WebServerThreadBase extends Thread {

    public interface IHTTPSession {

        public void serve(HTTPResponse response) throws IOException;

    }

    public static boolean running;

    public enum Method {
        GET,
        PUT,
        POST,
        DELETE,
        HEAD,
        OPTIONS
    }
}
