/*
 * Table of long constants. Most are copied from SharedKeyValues, and the rest alias a constant
 * declared earlier in this class. Static fields are set in the order they are declared, so an
 * alias reads the value already stored in the field it names.
 */
package unnamed;

public abstract class SharedKeyConstants {
    public static final long keyA = SharedKeyValues.keyA;
    public static final long keyB = SharedKeyValues.keyB;
    public static final long keyC = SharedKeyValues.keyC;
    public static final long keyD = SharedKeyValues.keyD;
    public static final long keyE = SharedKeyValues.keyE;
    public static final long keyF = SharedKeyValues.keyF;
    /**
     * Same value as keyF, and keyR below copies this field, so keyF, keyG and keyR all end up
     * equal to SharedKeyValues.keyF.
     */
    public static final long keyG = SharedKeyConstants.keyF;
    public static final long keyH = SharedKeyValues.keyH;
    public static final long keyI = SharedKeyValues.keyI;
    public static final long keyJ = SharedKeyValues.keyJ;
    public static final long keyK = SharedKeyValues.keyK;
    public static final long keyL = SharedKeyValues.keyL;
    public static final long keyM = SharedKeyValues.keyM;
    public static final long keyN = SharedKeyValues.keyN;
    public static final long keyO = SharedKeyValues.keyO;
    public static final long keyP = SharedKeyValues.keyP;
    public static final long keyQ = SharedKeyValues.keyQ;
    /**
     * Works only because keyG is declared above; an alias to a field declared further down would
     * read that field before it is set.
     */
    public static final long keyR = SharedKeyConstants.keyG;
    public static final long keyS = SharedKeyValues.keyS;
    public static final long keyT = SharedKeyValues.keyT;
    public static final long keyU = SharedKeyValues.keyU;
    public static final long keyV = SharedKeyValues.keyV;
    public static final long keyW = SharedKeyValues.keyW;
    public static final long keyX = SharedKeyValues.keyX;
    public static final long keyY = SharedKeyValues.keyY;
    public static final long keyZ = SharedKeyValues.keyZ;
    /**
     * keyCapA through keyCapC alias keyM, keyK and keyZ, all of which were set earlier in this
     * class.
     */
    public static final long keyCapA = SharedKeyConstants.keyM;
    public static final long keyCapB = SharedKeyConstants.keyK;
    public static final long keyCapC = SharedKeyConstants.keyZ;
    public static final long keyCapD = SharedKeyValues.keyCapD;
    public static final long keyCapE = SharedKeyValues.keyCapE;
    /**
     * keyCapF and keyCapG alias keyQ and keyO, so they change whenever the SharedKeyValues entries
     * behind those change.
     */
    public static final long keyCapF = SharedKeyConstants.keyQ;
    public static final long keyCapG = SharedKeyConstants.keyO;
    /**
     * Aliases keyCapE, which is declared just above and copies SharedKeyValues.keyCapE.
     */
    public static final long keyCapH = SharedKeyConstants.keyCapE;
    public static final long keyCapI = SharedKeyConstants.keyA;
    public static final long keyCapJ = SharedKeyValues.keyCapJ;
    public static final long keyCapK = SharedKeyValues.keyCapK;
    public static final long keyCapL = SharedKeyValues.keyCapL;
    public static final long keyCapM = SharedKeyValues.keyCapM;
    public static final long keyCapN = SharedKeyValues.keyCapN;
    public static final long keyCapO = SharedKeyValues.keyCapO;
    /**
     * Chain of two aliases: keyCapI copies keyA, so this also equals SharedKeyValues.keyA.
     */
    public static final long keyCapP = SharedKeyConstants.keyCapI;
    public static final long keyCapQ = SharedKeyConstants.keyY;
    public static final long keyCapR = SharedKeyValues.keyCapR;
    public static final long keyCapS = SharedKeyConstants.keyW;
    public static final long keyCapT = SharedKeyConstants.keyU;
    /**
     * Aliases keyCapR, declared three fields above, so it equals SharedKeyValues.keyCapR.
     */
    public static final long keyCapU = SharedKeyConstants.keyCapR;
}
