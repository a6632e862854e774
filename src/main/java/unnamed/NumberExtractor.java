/*
 * Strategy for reading one Number out of a JsonReader3.
 */
package unnamed;

public interface NumberExtractor {
    Number extract(JsonReader3 jsonReader3);
}
