/*
 * Barcode reader built on UpcEanDigitDecoder and selected by variant: 0 reads EAN-13, 1 UPC-E, 2
 * EAN-8, and 3 UPC-A, which wraps a variant-0 reader and converts its results with toUpcA. Each
 * override switches on variant and falls back to the superclass for the variants it leaves
 * unchanged. For variants 0 to 2, state is a four-slot counter array that every decodeMiddle call
 * reuses, so one instance must not decode two rows at once.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class UpcEanVariantReader extends UpcEanDigitDecoder {

    /**
     * Format selector fixed at construction; getBarcodeFormat maps it to the reported format.
     */
    public final int variant;
    public final Object state;

    /**
     * Six-element guard that variant 1 uses in findStartGuardPattern.
     */
    public static final int[] GUARD_PATTERN = {1, 1, 1, 1, 1, 1};

    // Parity masks of the six decoded digits; the row gives the number system, the column the check digit
    public static final int [][] CHECK_PARITIES = {
            { 56, 52, 50, 49, 44, 38, 35, 42, 41, 37 },
            { 7,  11, 13, 14, 19, 25, 28, 21, 22, 26 },
    };

    // Parity masks of the six left digits; the index of the match is the implicit first digit
    public static final int[] FIRST_DIGIT_PARITIES = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};


    /**
     * Variant 3 keeps no counters of its own; its wrapped variant-0 reader does the digit work.
     */
    public UpcEanVariantReader(int variant) {
        super();
        this.variant = variant;

        switch (variant) {
            case 1:
            {
                state = new int[4];
                break;
            }
            case 2:
            {
                state = new int[4];
                break;
            }
            case 3:
            {
                state = new UpcEanVariantReader(0);
                break;
            }
            default:
                state = new int[4];
        }
    }

    @Override
    public Result2 decodeRow(int rowNumber, de0 row, Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        switch (variant) {
            case 3:
            {
                // The wrapped EAN-13 reader decodes the row, and toUpcA then drops its leading
                // zero.
                return toUpcA(((UpcEanVariantReader) state).decodeRow(rowNumber, row, hints));
            }
            default:
            {
                return super.decodeRow(rowNumber, row, hints);
            }
        }
    }

    @Override
    public Result2 decode(DataRepository image, Map hints) throws FormatException, NotFoundException {
        switch (variant) {
            case 3:
            {
                return toUpcA(((UpcEanVariantReader) state).decode(image, hints));
            }
            default:
                {
                return super.decode(image, hints);
            }
        }
    }

    @Override
    public int[] findStartGuardPattern(de0 row, int i) throws NotFoundException {
        switch (variant) {
            case 1:
            {
                // The counter array is sized to match GUARD_PATTERN, and a fresh one is made for
                // each search.
                int[] counters = new int[UpcEanVariantReader.GUARD_PATTERN.length];

                return UpcEanDigitDecoder.findGuardPattern(row, i, true, UpcEanVariantReader.GUARD_PATTERN, counters);
            }
            default:
                {
                return super.findStartGuardPattern(row, i);
            }
        }
    }

    @Override
    public boolean checkChecksum(String rawUPCE) throws FormatException {
        switch (variant) {
            case 1:
            {
                // Expand the UPC-E digits to UPC-A before checking
                char[] upccode = new char[6];
                // Characters 1 to 6 are the UPC-E body. Character 0 is copied first, and the
                // body's last digit picks the expansion rule below.
                rawUPCE.getChars(1, 7, upccode, 0);
                StringBuilder fullyExpanded = new StringBuilder(12);

                fullyExpanded.append(rawUPCE.charAt(0));

                // For 01234565, the body is 123456 and its last digit 6 takes the default branch.
                // This gives 0, 12345, 0000, 6, then check digit 5, for 012345000065.
                switch(upccode[5])
                {
                    // Last digit 0, 1 or 2: the first two digits, then that digit, four zeros, and
                    // digits three to five.
                    case '0':
                    case '1':
                    case '2':
                    {

                        fullyExpanded.append(upccode, 0, 2);
                        fullyExpanded.append(upccode[5]);
                        fullyExpanded.append("0000");
                        fullyExpanded.append(upccode, 2, 3);
                        break;
                    }
                    // Last digit 3: the first three digits, then five zeros, and digits four and
                    // five.
                    case '3':
                    {
                        fullyExpanded.append(upccode, 0, 3);
                        fullyExpanded.append("00000");
                        fullyExpanded.append(upccode, 3, 2);
                        break;
                    }
                    // Last digit 4: the first four digits, then five zeros, and digit five.
                    case '4':
                    {
                        fullyExpanded.append(upccode, 0, 4);
                        fullyExpanded.append("00000");
                        fullyExpanded.append(upccode[4]);
                        break;
                    }
                    // Any other last digit: the first five digits, then four zeros, and that
                    // digit.
                    default:
                    {
                        fullyExpanded.append(upccode, 0, 5);
                        fullyExpanded.append("0000");
                        fullyExpanded.append(upccode[5]);
                        break;
                    }
                }

                // The character at index 7 is appended only when present, so a seven-character
                // input yields an eleven-digit string.
                if (rawUPCE.length() >= 8) {
                    fullyExpanded.append(rawUPCE.charAt(7));
                }

                return super.checkChecksum(fullyExpanded.toString());
            }
            default:
                {
                return super.checkChecksum(rawUPCE);
            }
        }
    }

    /**
     * Only text starting with 0 is accepted; anything else throws FormatException. For example,
     * 0123456789012 becomes the UPC-A text 123456789012, the points are kept, and the metadata is
     * copied when present.
     */
    public static Result2 toUpcA(Result2 result) throws FormatException {
        String contents = result.text;

        if (contents.charAt(0) != '0') {
            throw FormatException.getFormatInstance();
        }

        Result2 upcaResult = new Result2(contents.substring(1), null, result.points, BarcodeFormat.UPC_A);

        Map prop = result.metadata;

        if (prop != null) {
            upcaResult.putAllMetadata(prop);
        }

        return upcaResult;
    }

    @Override
    public Result2 decodeRowWithStartGuard(int rowNumber,
                                                      de0 row,
                                                      int[] startGuardRange,
                                                      Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        switch (variant)
        {
            case 3:
            {
                return toUpcA(((UpcEanVariantReader) state).decodeRowWithStartGuard(rowNumber, row, startGuardRange, hints));
            }
            default:
            {
                return super.decodeRowWithStartGuard(rowNumber, row, startGuardRange, hints);
            }
        }
    }

    @Override
    public final int decodeMiddle(de0 row, int[] startRange, StringBuilder resultString)
            throws NotFoundException {
        int[] counters;

        int[][] lAndGPatterns = UpcEanDigitDecoder.L_AND_G_PATTERNS;
        int[] middlePattern = UpcEanDigitDecoder.MIDDLE_PATTERN;
        int[][] lPatterns = UpcEanDigitDecoder.L_PATTERNS;

        switch (this.variant) {
            case 0:
            {
                // Reset the digit counters
                counters = (int[]) state;

                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;


                
                int end = row.s;
                // Digit reading starts right where the start guard ends.
                int rowOffset = startRange[1];

                int lgPatternFound = 0;

                // Reads up to six left-hand digits; the loop stops early if the row runs out.
                for (int x = 0; x < 6 && rowOffset < end; x++) {
                    int bestMatch = UpcEanDigitDecoder.decodeDigit(row, counters, rowOffset, lAndGPatterns);
                    // bestMatch % 10 is the digit. Values of 10 and up mean the match came from
                    // the second half of L_AND_G_PATTERNS.
                    resultString.append((char) ('0' + bestMatch % 10));
                    for (int counter : counters) {
                        // The offset moves past the digit by the sum of the counter values.
                        rowOffset += counter;
                    }
                    if (bestMatch >= 10) {
                        // Each second-half match sets bit 5-x, so the digit at x=0 becomes the top
                        // bit of a six-bit mask.
                        lgPatternFound |= 1 << (5 - x);
                    }
                }

                int digit;
                for (digit = 0; digit < 10; digit++) {
                    // Worked mask: second-half matches at x = 2, 4 and 5 set bits 3, 1 and 0,
                    // giving 11. That equals FIRST_DIGIT_PARITIES[1], so 1 is inserted at the
                    // front.
                    if (lgPatternFound == UpcEanVariantReader.FIRST_DIGIT_PARITIES[digit]) {
                        resultString.insert(0, (char) ('0' + digit));
                        break;
                    }
                }

                // No mask matched, so NotFoundException rejects the row.
                if (digit == 10) {
                    throw NotFoundException.getNotFoundInstance();
                }

                // The middle guard must follow the left digits, and its end is where the right
                // half begins.
                int[] middleRange = UpcEanDigitDecoder.findGuardPattern(row, rowOffset, true, middlePattern, new int[5]);
                rowOffset = middleRange[1];

                for (int x = 0; x < 6 && rowOffset < end; x++) {
                    // Right-hand digits match only the L patterns and are not tracked in any mask.
                    resultString.append((char) ('0' +  UpcEanDigitDecoder.decodeDigit(row, counters, rowOffset, lPatterns)));
                    for (int counter : counters) {
                        rowOffset += counter;
                    }
                }

                // Returns the row offset just past the last decoded digit.
                return rowOffset;
            }
            case 1:
            {
                // Reset the digit counters
                counters = (int[]) state;

                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;

            
                int end = row.s;
                int rowOffset = startRange[1];

                int lgPatternFound = 0;

                // UPC-E has six digits and no middle guard here, so the parity mask alone carries
                // both the number system and the check digit.
                for (int x = 0; x < 6 && rowOffset < end; x++) {
                    int bestMatch = UpcEanDigitDecoder.decodeDigit(row, counters, rowOffset, lAndGPatterns);
                    resultString.append((char) ('0' + bestMatch % 10));
                    for (int counter : counters) {
                        rowOffset += counter;
                    }
                    if (bestMatch >= 10) {
                        lgPatternFound |= 1 << (5 - x);
                    }
                }

                // Afterwards resultString holds eight characters when all six digits were read,
                // which matches the length checkChecksum tests for.
                determineNumSysAndCheckDigit(resultString, lgPatternFound);

                return rowOffset;
            }
            case 2:
            {
                // Reset the digit counters
                counters = (int[]) state;

                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;


                int end = row.s;
                int rowOffset = startRange[1];

                // EAN-8 reads four L-pattern digits on each side of the middle guard, with no mask
                // and no inserted digit.
                for (int x = 0; x < 4 && rowOffset < end; x++) {
                    resultString.append((char) ('0' + UpcEanDigitDecoder.decodeDigit(row, counters, rowOffset, lPatterns)));
                    for (int counter : counters) {
                        rowOffset += counter;
                    }
                }

                int[] middleRange = UpcEanDigitDecoder.findGuardPattern(row, rowOffset, true, middlePattern, new int[5]);
                rowOffset = middleRange[1];

                for (int x = 0; x < 4 && rowOffset < end; x++) {
                    resultString.append((char) ('0' +  UpcEanDigitDecoder.decodeDigit(row, counters, rowOffset, lPatterns)));
                    for (int counter : counters) {
                        rowOffset += counter;
                    }
                }

                return rowOffset;
            }
            default:
            {
                // For variant 3, the work goes to the wrapped variant-0 reader.
                return ((UpcEanVariantReader) state).decodeMiddle(row, startRange, resultString);
            }
        }
    }

    // Prepends the number system digit and appends the check digit encoded in the parity mask
    private void determineNumSysAndCheckDigit(StringBuilder result, int lgPatternFound) throws NotFoundException {

        found:
        {
            // The number-system-0 row is searched first, and the first equal mask wins. For
            // example, mask 56 matches CHECK_PARITIES[0][0], so 0 is prepended and 0 appended.
            for (int numberSystem = 0; numberSystem <= 1; numberSystem++) {
                for (int digit = 0; digit < 10; digit++) {
                    if (lgPatternFound == UpcEanVariantReader.CHECK_PARITIES[numberSystem][digit]) {
                        result.insert(0, (char) ('0' + numberSystem));
                        result.append((char) ('0' + digit));
                        break found;
                    }
                }
            }
            // Reached only when neither row contains the mask.
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        // Variant 3 and any unlisted variant report UPC_A.
        switch (variant)
        {
            case 0:
            {
                return BarcodeFormat.EAN_13;
            }
            case 1:
            {
                return BarcodeFormat.UPC_E;
            }
            case 2:
            {
                return BarcodeFormat.EAN_8;
            }
            default:
            {
                return BarcodeFormat.UPC_A;
            }
        }
    }

}
