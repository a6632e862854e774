/*
 * Tests whether a given media type satisfies some matching rule.
 */
package unnamed;

public interface Matcher2 {
   boolean matches(MediaType2 mediaType);
}
