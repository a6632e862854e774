package unnamed;

public abstract class HexCodec {
    public static byte[] hexToBytes(String str) {
        if (str.length() % 2 == 0) {
            int len = str.length() / 2;
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int digit = Character.digit(str.charAt(i * 2), 16);
                int digit2 = Character.digit(str.charAt((i * 2) + 1), 16);
                if (digit == -1 || digit2 == -1) {
                    ThrowHelpers2.throwIllegalArgument("input is not hexadecimal");
                    return null;
                }
                data[i] = (byte) ((digit * 16) + digit2);
            }
            return data;
        }
        ThrowHelpers2.throwIllegalArgument("Expected a string of even length");
        return null;
    }

    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            int b2 = b & 255;
            sb.append("0123456789abcdef".charAt(b2 / 16));
            sb.append("0123456789abcdef".charAt(b2 % 16));
        }
        return sb.toString();
    }
}
