package unnamed;

/**
 * The identity events' request numbering: count is the latest request's number, value the query
 * text a navigation stored for the next matching search. Guarded by its owner's lock.
 */
public final class RequestCounter {
    public long count;
    public Object value;
}
