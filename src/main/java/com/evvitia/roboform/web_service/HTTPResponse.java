package com.evvitia.roboform.web_service;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP/1.1 response of the app's local web server: status, content type, headers and a text
 * body, written to the client's stream by send.
 */
public class HTTPResponse {

    public enum Status {
        OK(200, "OK"),
        INTERNAL_ERROR(500, "Internal Server Error");

        private final int code;
        private final String description;

        Status(int code, String description) {
            this.code = code;
            this.description = description;
        }
    }

    private final Status status;
    private final String mimeType;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private WebServerThreadBase.Method requestMethod;

    public HTTPResponse(Status status, String mimeType, String text) {
        this.status = status;
        this.mimeType = mimeType;
        this.body = text != null ? text.getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Adds the given headers to the response; the accepted encodings are not used, the body is
     * sent as it is.
     */
    public void addHeaders(Map<String, String> extraHeaders, String acceptEncoding) {
        headers.putAll(extraHeaders);
    }

    public void setRequestMethod(WebServerThreadBase.Method requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * Writes the status line, the headers and, except for a HEAD request, the body.
     */
    public void send(OutputStream outputStream) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status.code).append(' ').append(status.description).append("\r\n");
        if (mimeType != null) {
            head.append("Content-Type: ").append(mimeType).append("; charset=utf-8\r\n");
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        outputStream.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (requestMethod != WebServerThreadBase.Method.HEAD) {
            outputStream.write(body);
        }
        outputStream.flush();
    }
}
