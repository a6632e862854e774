package unnamed;

import java.io.IOException;

/**
 * Converts a value for an HTTP call: a response body into the result the caller asked for, or a
 * value into a request body.
 */
public interface ResponseConverter {
    Object convert(Object value) throws IOException;
}
