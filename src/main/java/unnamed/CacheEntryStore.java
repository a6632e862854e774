/*
 * A final subclass of io.ktor.util.c that declares no members of its own.
 */
package unnamed;

public final class CacheEntryStore extends io.ktor.util.c {
}
