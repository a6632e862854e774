// Stand-in for com.google.ai.client.generativeai (not served by the registry): a client of a hosted
// generative model. The service is out of reach here, so every request fails as when offline.
package com.google.ai.client.generativeai;

import com.google.ai.client.generativeai.type.GenerateContentResponse;

import java.io.IOException;

public class GenerativeModel {
    private final String modelName;

    public GenerativeModel(String modelName, String apiKey) {
        this.modelName = modelName;
    }

    public GenerateContentResponse generateContent(String prompt) throws IOException {
        throw new IOException("The model service for " + modelName + " cannot be reached");
    }
}
