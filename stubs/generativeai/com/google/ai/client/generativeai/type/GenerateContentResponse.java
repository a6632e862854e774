// Stand-in for com.google.ai.client.generativeai (not served by the registry): a model's reply.
package com.google.ai.client.generativeai.type;

public final class GenerateContentResponse {
    private final String text;

    GenerateContentResponse(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
