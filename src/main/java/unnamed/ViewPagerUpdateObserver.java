package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerUpdateObserver extends cu5
{
    public final int kind;
    public final Object target;
    
    public ViewPagerUpdateObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        super();
    }
    
    @Override
    public final void a() {
        switch (this.kind) {
            default: {
                ((Holder)this.target).updatePagerActions();
                return;
            }
            case 0: {
                final ViewPager2 viewPager2 = (ViewPager2)this.target;
                viewPager2.n0 = true;
                viewPager2.u0.l = true;
                return;
            }
        }
    }
    
    @Override
    public final void b(final int n, final int n2, final Object o) {
        this.a();
    }
    
    @Override
    public final void c(final int n, final int n2) {
        this.a();
    }
    
    @Override
    public final void d(final int n, final int n2) {
        this.a();
    }
    
    @Override
    public final void e(final int n, final int n2) {
        this.a();
    }
}
