/*
 * Contract for binding an Acceptor to a class, returning a TypeRegistry7.
 */
package unnamed;

public interface TypeRegistry7 {
    TypeRegistry7 registerAcceptor(Class cls, Acceptor acceptor);
}
