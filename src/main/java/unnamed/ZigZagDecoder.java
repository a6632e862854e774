package unnamed;

public abstract class ZigZagDecoder {
    public abstract void appendPoint(PathSink pathSink, float x, float y);

    public static int decodeZigZag(int i) {
        return -(i & 1) ^ (i >>> 1);
    }
}
