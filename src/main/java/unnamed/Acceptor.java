package unnamed;

/**
 * Takes a value together with the object it is handed to (an encoder's value and writer, a
 * visitor's node and context); what accepting means is up to each implementer.
 */
public interface Acceptor {
    void accept(Object value, Object target);
}
