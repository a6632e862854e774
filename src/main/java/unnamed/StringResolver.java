/*
 * Single-method interface that returns a string for a grpcName and an etag.
 */
package unnamed;

public interface StringResolver {
    String resolve(String grpcName, String etag);
}
