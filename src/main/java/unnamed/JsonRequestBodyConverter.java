/*
 * Turns an object into an OkHttp JSON request body: the adapter writes it through a JsonMapper
 * writer into an in-memory buffer, and the buffered bytes become the body.
 */
package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter implements ResponseConverter {
    public static final MediaType MEDIA_TYPE;

    static {
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    }

    public final ValueAdapter adapter;
    public final JsonMapper gson;

    public JsonRequestBodyConverter(final JsonMapper gson, final ValueAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(final Object o) {
        final Buffer2 buffer2 = new Buffer2();
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new OutputHolder(buffer2), StandardCharsets.UTF_8);
        final JsonStreamWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, o);
        // Closing flushes the writer chain into buffer2; reading earlier could miss bytes still
        // held by the OutputStreamWriter.
        jsonWriter.close();
        // Takes exactly the bytes written so far and labels them application/json in UTF-8,
        // matching the writer's encoding.
        return RequestBody.create(JsonRequestBodyConverter.MEDIA_TYPE, buffer2.readByteString(buffer2.size));
    }
}
