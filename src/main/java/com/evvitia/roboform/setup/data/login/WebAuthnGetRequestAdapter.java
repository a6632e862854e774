package com.evvitia.roboform.setup.data.login;

import android.util.Base64;

import java.lang.reflect.Type;
import java.util.Objects;

import unnamed.e53;
import unnamed.fs3;
import unnamed.jr3;
import unnamed.kr3;
import unnamed.ks3;
import unnamed.ls3;
import unnamed.mr3;
import kotlin.text.Charsets;

/**
 * Stores a WebAuthnGetRequest as one string value that holds the Base64 text of its JSON form.
 * serialize and deserialize must stay exact mirror images, or stored values stop round-tripping.
 */
public final class WebAuthnGetRequestAdapter implements kr3, ls3 {
    public static final int $stable = 0;

    private final String decodeFromBase64(String value) {
        // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException instead of
        // returning null.
        byte[] decodedBytes = Base64.decode(value, 0);
        return new String(Objects.requireNonNull(decodedBytes), Charsets.UTF_8);
    }

    private final String encodeToBase64(String text) {
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        bytes.getClass();
        return Base64.encodeToString(bytes, 0);
    }

    @Override
    public WebAuthnGetRequest deserialize(mr3 element, Type type, jr3 context) {
        element.getClass();
        type.getClass();
        context.getClass();
        // The element must hold a string. That string is Base64-decoded before the JSON is parsed.
        String n = element.n();
        n.getClass();
        String decoded = decodeFromBase64(n);
        e53 gson = new e53();
        Object e = gson.e(decoded, WebAuthnGetRequest.class);
        e.getClass();
        return (WebAuthnGetRequest) e;
    }

    public mr3 serialize(WebAuthnGetRequest request, Type type, ks3 context) {
        request.getClass();
        type.getClass();
        context.getClass();
        e53 gson = new e53();
        String json = gson.i(WebAuthnGetRequest.class, request);
        String encoded = encodeToBase64(json);
        return new fs3(encoded);
    }

    @Override
    public mr3 serialize(Object o, Type type, ks3 context) {
        return serialize((WebAuthnGetRequest) o, type, context);
    }
}
