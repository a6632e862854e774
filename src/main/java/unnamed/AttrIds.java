/*
 * Holds attribute resource ids as static ints, so code can refer by name to styled attributes for
 * fonts, font providers, fast-scroll drawables and RecyclerView layout settings. The fields are
 * not final, so each read sees whatever the static value currently is.
 */
package unnamed;

/**
 * Abstract with only static fields, so it is used through its fields and never instantiated.
 */
public abstract class AttrIds {
    public static int alpha = 0x7f040037;
    public static int fastScrollEnabled = 0x7f040261;
    public static int fastScrollHorizontalThumbDrawable = 0x7f040262;
    public static int fastScrollHorizontalTrackDrawable = 0x7f040263;
    public static int fastScrollVerticalThumbDrawable = 0x7f040264;
    public static int fastScrollVerticalTrackDrawable = 0x7f040265;
    public static int font = 0x7f040295;
    public static int fontProviderAuthority = 0x7f040297;
    public static int fontProviderCerts = 0x7f040298;
    public static int fontProviderFetchStrategy = 0x7f04029a;
    public static int fontProviderFetchTimeout = 0x7f04029b;
    public static int fontProviderPackage = 0x7f04029c;
    public static int fontProviderQuery = 0x7f04029d;
    public static int fontStyle = 0x7f04029f;
    public static int fontVariationSettings = 0x7f0402a0;
    public static int fontWeight = 0x7f0402a1;
    public static int layoutManager = 0x7f04035d;
    public static int recyclerViewStyle = 0x7f0404fb;
    public static int reverseLayout = 0x7f040508;
    public static int spanCount = 0x7f040562;
    public static int stackFromEnd = 0x7f040579;
    public static int ttcIndex = 0x7f040689;
}
