/*
 * A LiveDataSource that also maps seven arguments, including a Composer, to one result.
 */
package unnamed;

public interface Transformer3 extends LiveDataSource {

    Object apply(Object first, Boolean flag, Object second, Object third, Object fourth, Composer composer, Integer changed);
}
