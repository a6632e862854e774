/*
 * Republishes long constants from AliasValues under a second set of names, so callers can refer to
 * one value by several names. Most entries copy an AliasValues field directly. The rest copy an
 * earlier entry of this class, so each such pair or chain shares one value. The class is abstract
 * and declares nothing but these constants, so it serves only as a holder for them.
 */
package unnamed;

public abstract class ConstantAliases {

    public static final long ALIAS_a = AliasValues.x;

    public static final long ALIAS_b = AliasValues.e;

    public static final long ALIAS_c = AliasValues.g;

    public static final long ALIAS_d = AliasValues.v;

    public static final long ALIAS_e = AliasValues.I;

    public static final long ALIAS_f = AliasValues.m;

    public static final long ALIAS_g = AliasValues.i;

    public static final long ALIAS_h = AliasValues.b;

    public static final long ALIAS_i = AliasValues.a;

    public static final long ALIAS_j = AliasValues.E;

    public static final long ALIAS_k = AliasValues.D;

    /**
     * Copies ALIAS_k rather than AliasValues.D directly. Static initializers run in textual order,
     * so an alias may only name an entry declared above it.
     */
    public static final long ALIAS_l = ALIAS_k;

    public static final long ALIAS_m = AliasValues.G;

    public static final long ALIAS_n = AliasValues.L;

    public static final long ALIAS_o = AliasValues.K;

    public static final long ALIAS_p = ALIAS_o;

    public static final long ALIAS_q = AliasValues.N;

    /**
     * Same value as ALIAS_g, which is AliasValues.i.
     */
    public static final long ALIAS_r = ALIAS_g;

    public static final long ALIAS_s = AliasValues.y;

    public static final long ALIAS_t = AliasValues.S;

    public static final long ALIAS_u = AliasValues.R;

    public static final long ALIAS_v = ALIAS_u;

    public static final long ALIAS_w = AliasValues.U;

    public static final long ALIAS_x = AliasValues.z;

    public static final long ALIAS_y = AliasValues.B;

    public static final long ALIAS_z = AliasValues.H;

    public static final long ALIAS_A = AliasValues.J;

    public static final long ALIAS_B = ALIAS_A;

    /**
     * Same value as ALIAS_e, that is AliasValues.I.
     */
    public static final long ALIAS_C = ALIAS_e;

    public static final long ALIAS_D = AliasValues.h;

    public static final long ALIAS_E = AliasValues.O;

    public static final long ALIAS_F = AliasValues.Q;

    public static final long ALIAS_G = ALIAS_F;

    public static final long ALIAS_H = AliasValues.P;

    /**
     * ALIAS_I and ALIAS_J below both end up at AliasValues.x through ALIAS_a, a chain two links
     * long.
     */
    public static final long ALIAS_I = ALIAS_a;

    public static final long ALIAS_J = ALIAS_I;

    public static final long ALIAS_K = AliasValues.u;

    public static final long ALIAS_L = AliasValues.t;

    public static final long ALIAS_M = AliasValues.s;

    public static final long ALIAS_N = AliasValues.w;

    public static final long ALIAS_O = AliasValues.j;

    public static final long ALIAS_P = AliasValues.r;

    public static final long ALIAS_Q = AliasValues.C;

    public static final long ALIAS_R = AliasValues.V;

    public static final long ALIAS_S = AliasValues.X;

    public static final long ALIAS_T = ALIAS_S;

    public static final long ALIAS_U = AliasValues.W;

}
