/*
 * Mutable pair of an SLF4J logging Level and an f17.
 */
package unnamed;

import org.slf4j.event.Level;

public final class h17  {

    public Level a;
    public  f17 b;
}
