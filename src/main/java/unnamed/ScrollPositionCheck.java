/*
 * Answers a yes or no question about a jb7 state and returns the answer as a boxed Boolean. Type 0
 * checks whether a.f() is less than b.f(), and any other type checks whether a.f() is greater than
 * zero.
 */
package unnamed;

public final class ScrollPositionCheck
    implements kotlin.jvm.functions.Function0
{

    public final int type;
    public final jb7 state;

    public ScrollPositionCheck(jb7 state, int type)
    {
        this.type = type;
        this.state = state;
    }

    public final Object invoke()
    {
        boolean flag = false;
        jb7 current;
        switch (type)
        {
        default:
            current = state;
            if (current.a.f() > 0.0F)
            {
                flag = true;
            }
            break;

        case 0: // '\0'
            current = state;
            if (current.a.f() < current.b.f())
            {
                flag = true;
            }
            break;
        }
        return Boolean.valueOf(flag);
    }
}
