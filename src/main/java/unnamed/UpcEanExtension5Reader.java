/*
 * Decodes the five-digit UPC/EAN add-on that follows a main barcode on one scanned row. decodeRow
 * reads five digit symbols starting at the end of the given start range. For each symbol it
 * records whether the match index was 10 or more as one bit of a five-bit mask. It then finds the
 * check value whose table entry equals that mask and confirms it against a weighted digit sum. On
 * success it returns a Result2 with the digits, two row points and, when one can be derived, a
 * suggested price. The counters and text buffer are reused by every call, so one instance serves
 * one decode at a time.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;

public final class UpcEanExtension5Reader {
    /**
     * Indexed by check value 0 to 9; each entry is the five-bit mask that decodeRow must observe
     * for that check value.
     */
    public static final int[] CHECK_PATTERNS;
    /**
     * Holds the four bar widths of the symbol just matched; it is reset at the start of each
     * decode.
     */
    public final int[] counters;
    public final StringBuilder resultBuilder;

    static {
        int[] patterns = new int[] {24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
        CHECK_PATTERNS = patterns;
    }

    public UpcEanExtension5Reader(int variant) {
        // Every variant starts with the same empty buffers
        switch (variant) {
            case 1:
                counters = new int[4];
                resultBuilder = new StringBuilder();
                return;
            default:
                counters = new int[4];
                resultBuilder = new StringBuilder();
                return;
        }
    }

    public Result2 decodeRow(int rowNumber, de0 row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder result = this.resultBuilder;
        // Clears state left over from the previous call before any digit is read.
        result.setLength(0);
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.s;
        // Scanning starts at the second element of the start range.
        int rowOffset = extensionStartRange[1];
        int checkDigit = 0;

        for (int position = 0; position < 5 && rowOffset < end; ++position) {
            int bestMatch = UpcEanDigitDecoder.matchDigit(row, counters, rowOffset, UpcEanDigitDecoder.DIGIT_PATTERNS);
            // The digit is the match index modulo 10. For example, an index of 13 appends '3' and
            // sets a mask bit.
            result.append((char) (bestMatch % 10 + 48));

            // Moves past the symbol by adding its four measured widths.
            for (int counter : counters) {
                rowOffset += counter;
            }

            if (bestMatch >= 10) {
                // The first digit sets bit 4 and the fifth sets bit 0. For example, indexes of 10
                // or more at positions 0 and 1 give 16|8 = 24, which is the entry for check value
                // 0.
                checkDigit |= 1 << 4 - position;
            }

            if (position != 4) {
                // Between digits, but not after the fifth, the offset is moved on by row.b and
                // then row.c.
                rowOffset = row.b(rowOffset);
                rowOffset = row.c(rowOffset);
            }
        }

        // Running out of row before five symbols were read means no add-on was found.
        if (result.length() != 5) {
            throw NotFoundException.getNotFoundInstance();
        }

        // If no table entry equals the mask, the loop ends and the throw at the end reports not
        // found.
        for (int checkNumeric = 0; checkNumeric < 10; ++checkNumeric) {
            if (checkDigit == CHECK_PATTERNS[checkNumeric]) {
                String str = result.toString();
                int length = str.length();
                int sum = 0;

                // Digits are weighted 9 and 3 alternately, counted from the right
                for (int i = length - 2; i >= 0; i -= 2) {
                    sum += str.charAt(i) - 48;
                }

                // Example "12345": the digits at i = 3 and 1 sum to 4 + 2 = 6, and 6 × 3 = 18.
                // Adding 5, 3 and 1 gives 27, and 27 × 3 = 81, so the check value is 1 and the
                // mask must equal CHECK_PATTERNS[1], which is 20.
                sum *= 3;

                for (int i = length - 1; i >= 0; i -= 2) {
                    sum += str.charAt(i) - 48;
                }

                sum *= 3;
                if (sum % 10 != checkNumeric) {
                    throw NotFoundException.getNotFoundInstance();
                }

                String bytes = result.toString();
                EnumMap<ResultMetadataType, Object> extensionData;
                if (bytes.length() != 5) {
                    extensionData = null;
                } else {
                    char prefix = bytes.charAt(0);
                    String price;
                    priceLookup:
                    {
                        String currency;
                        // The first digit picks the currency: '0' gives a pound sign, '5' a dollar
                        // sign, and any other digit none.
                        if (prefix == '0') {
                            currency = "£";
                        } else if (prefix == '5') {
                            currency = "$";
                        } else {
                            currency = "";
                            if (prefix == '9') {
                                // Three codes starting with 9 have fixed meanings: 90000 gives no
                                // price, 99990 gives "Used" and 99991 gives "0.00". Any other
                                // 9xxxx is priced normally with no currency sign.
                                switch (bytes) {
                                    case "90000":
                                        price = null;
                                        break priceLookup;
                                    case "99990":
                                        price = "Used";
                                        break priceLookup;
                                    case "99991":
                                        price = "0.00";
                                        break priceLookup;
                                    default:
                                        break;
                                }
                            }
                        }

                        // The last four digits are an amount in hundredths. For example, "51234"
                        // gives "$12.34" and "00599" gives "£5.99". A value like "50005" gets its
                        // cents zero-padded to "$0.05".
                        int rawAmount = Integer.parseInt(bytes.substring(1));
                        str = String.valueOf(rawAmount / 100);
                        rawAmount %= 100;
                        String cents;
                        if (rawAmount < 10) {
                            cents = "0" + rawAmount;
                        } else {
                            cents = String.valueOf(rawAmount);
                        }

                        price = currency + str + "." + cents;
                    }

                    // Price metadata is attached only when a price was derived; for 90000 the
                    // result carries none.
                    if (price != null) {
                        extensionData = new EnumMap<>(ResultMetadataType.class);
                        extensionData.put(ResultMetadataType.SUGGESTED_PRICE, price);
                    } else {
                        extensionData = null;
                    }
                }

                // The first point is the midpoint of the start range, and the second is the offset
                // reached after the fifth digit, both on this row.
                ResultPointer[] resultPoints = new ResultPointer[]{new ResultPointer((float) (extensionStartRange[0] + extensionStartRange[1]) / 2.0F, (float) rowNumber), new ResultPointer((float) rowOffset, (float) rowNumber)};
                Result2 result2 = new Result2(bytes, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
                if (extensionData != null) {
                    result2.addMetadata(extensionData);
                }

                return result2;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }
}
