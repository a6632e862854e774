/*
 * Abstract value with an int count; increment adds one through the subclass's getter and setter,
 * wrapping on int overflow.
 */
package unnamed;

public abstract class Counter2
{
    public abstract Object getValue();
    
    public abstract int getCount();
    
    public abstract void setCount(final int p0);
    
    public static void increment(final Counter2 counter) {
        counter.setCount(1 + counter.getCount());
    }
}
