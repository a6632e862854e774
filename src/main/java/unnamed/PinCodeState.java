package unnamed;

/**
 * The digits of one PIN being typed: digits[i] is -1 while cell i is empty, count the number of
 * digits entered.
 */
public final class PinCodeState {
    public final int[] digits;
    public int count;

    public PinCodeState(int length) {
        digits = new int[length];
        clear();
    }

    public void clear() {
        count = 0;
        for (int i = 0; i < digits.length; i++) {
            digits[i] = -1;
        }
    }

    /** The entered digits in order, e.g. "1234". */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (int digit : digits) {
            if (digit != -1) {
                code.append(digit);
            }
        }
        return code.toString();
    }
}
