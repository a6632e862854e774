/*
 * Converts between byte arrays and base-64 text using lookup tables kept in Base64Tables. encode
 * packs each three input bytes into four table symbols and pads the last group with '='. decode
 * maps symbols back through a value table: it takes whole four-symbol groups on a fast path and
 * falls back to a per-symbol state machine that skips some values and handles padding. Both
 * methods are static and keep no state between calls.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class Base64Codec {

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static String encode(byte[] inputBytes) {
        int len = inputBytes.length;
        byte[] table = Base64Tables.encodeTable;
        // Four output symbols per started group of three bytes: 5 input bytes give 5/3*4 = 4, plus
        // 4 for the remainder, so 8.
        int outLen = len / 3 * 4;
        if (len %  3 > 0) {
            outLen += 4;
        }
        byte[] outBytes = new byte[outLen];
        int outIndex = 0;
        int inIndex = 0;
        // Starts negative, so the counter never reaches zero and no line breaks are written.
        int bytesUntilNewline = -1;
        while (inIndex + 3 <= len) {
            // Three bytes are packed big-endian into a 24-bit value, then cut into four 6-bit
            // indices from the high end.
            int chunk = ((inputBytes[inIndex] & 255) << 16);
            chunk |= ((inputBytes[++inIndex] & 255) << 8);
            chunk |= (inputBytes[++inIndex] & 255);
            inIndex++;
            outBytes[outIndex] = table[(chunk >> 18) & 63];
            ++outIndex;
            outBytes[outIndex] = table[(chunk >> 12) & 63];
            ++outIndex;
            outBytes[outIndex] = table[(chunk >> 6) & 63];
            ++outIndex;
            outBytes[outIndex] = table[chunk & 63];
            ++outIndex;
            if (--bytesUntilNewline == 0) {
                outBytes[outIndex] = '\n';
                outIndex++;
                bytesUntilNewline = 19;
            }
        }
        // One leftover byte yields two symbols and two pads, and two leftover bytes yield three
        // symbols and one pad; with none left over, nothing is added.
        if (inIndex == len - 1) {
            int rem = (inputBytes[inIndex++] & 255);
            // The byte shifted left by 4 is a 12-bit value split into two 6-bit indices; for 0xFF
            // that is 0xFF0, giving indices 63 and 48.
            outBytes[outIndex] = table[(rem << 4) >> 6 & 63];
            ++outIndex;
            outBytes[outIndex] = table[(rem << 4) & 63];
            ++outIndex;
            outBytes[outIndex++] = '=';
            outBytes[outIndex++] = '=';
        } else if (inIndex == len - 2) {
            // Two bytes placed in 18 bits (the first at bit 10, the second at bit 2) give three
            // 6-bit indices, the last with two zero low bits.
            int rem = ((inputBytes[inIndex] & 255) << 10 | ((inputBytes[++inIndex] & 255) << 2));
            outBytes[outIndex] = table[(rem >> 12) & 63];
            ++outIndex;
            outBytes[outIndex] = table[(rem >> 6) & 63];
            ++outIndex;
            outBytes[outIndex] = table[rem & 63];
            outIndex++;
            outBytes[outIndex++] = '=';
        }
        return new String(outBytes, StandardCharsets.US_ASCII);
    }

    public static byte[] decode(String base64String) {
        byte[] inputBytes = base64String.getBytes(utf8Charset);
        int inputLength = inputBytes.length;
        // Three output bytes per four symbols is an upper bound; skipped symbols and padding leave
        // the result shorter, and it is trimmed at the end.
        byte[] outputBytes = new byte[inputLength * 3 / 4];
        int blockStart = 0;
        int outLength = 0;
        int state = 0;
        int accumulator = 0;
        int[] decodeTable = Base64Tables.decodeTable;
        // Breaking out of this block reports malformed input.
        invalid:
        {
            while (blockStart < inputLength) {

                if (state == 0) {
                    // OR-ing the four shifted table values stays non-negative only if every value
                    // is non-negative, because any negative value carries the sign bit. So any
                    // symbol that needs special handling ends the fast path.
                    while (blockStart + 4 <= inputLength && (accumulator =
                            decodeTable[inputBytes[blockStart] & 255] << 18 |
                                    decodeTable[inputBytes[blockStart + 1] & 255] << 12 |
                                    decodeTable[inputBytes[blockStart + 2] & 255] << 6 |
                                    decodeTable[inputBytes[blockStart + 3] & 255]
                    ) >= 0) {
                        outputBytes[outLength + 2] = (byte) (accumulator);
                        outputBytes[outLength + 1] = (byte) (accumulator >> 8);
                        outputBytes[outLength] = (byte) (accumulator >> 16);
                        outLength += 3;
                        blockStart += 4;
                    }
                    if (blockStart >= inputLength) {
                        break;
                    }
                }

                // On the slow path, states 0 to 3 count the 6-bit values gathered in the current
                // group. State 4 means padding started after two values, and state 5 means the
                // group is closed.
                int next = decodeTable[inputBytes[blockStart++] & 255];
                switch (state) {
                    case 0:
                        // A -1 value is skipped in every state; any other negative value here is
                        // malformed.
                        if (next < 0) {
                            if (next != -1) {
                                break invalid;
                            }
                        } else {
                            accumulator = next;
                            state++;
                        }
                        break;
                    case 1:
                        if (next < 0) {
                            if (next != -1) {
                                break invalid;
                            }
                        } else {
                            accumulator = accumulator << 6 | next;
                            state++;
                        }
                        break;
                    case 2:
                        if (next < 0) {
                            // A -2 value after two values ends the data with one byte, the top 8
                            // of the 12 gathered bits, and then requires a second -2.
                            if (next == -2) {
                                outputBytes[outLength] = (byte) (accumulator >> 4);
                                state = 4;
                                outLength++;
                            } else if (next != -1) {
                                break invalid;
                            }
                        } else {
                            accumulator = accumulator << 6 | next;
                            state++;
                        }
                        break;
                    case 3:
                        if (next < 0) {
                            // A -2 value after three values emits two bytes from the 18 gathered
                            // bits and closes the group.
                            if (next == -2) {
                                outputBytes[outLength + 1] = (byte) (accumulator >> 2);
                                outputBytes[outLength] = (byte) (accumulator >> 10);
                                outLength += 2;
                                state = 5;
                            } else if (next != -1) {
                                break invalid;
                            }
                        } else {
                            accumulator = accumulator << 6 | next;
                            outputBytes[outLength + 2] = (byte) accumulator;
                            outputBytes[outLength + 1] = (byte) (accumulator >> 8);
                            outputBytes[outLength] = (byte) (accumulator >> 16);
                            outLength += 3;
                            state = 0;
                        }
                        break;
                    case 4:
                        if (next == -2) {
                            state++;
                        } else if (next != -1) {
                            break invalid;
                        }
                        break;
                    case 5:
                        if (next != -1) {
                            break invalid;
                        }
                        break;
                    default:
                        break;
                }
            }

            // Input that ends mid-group is accepted without padding when two or three values were
            // gathered. One value, or a single -2 after two, is malformed. For example, values 16
            // and 16 give 1040 >> 4 = 65.
            switch (state) {
                case 1:
                case 4:
                    break invalid;
                case 2:
                    outputBytes[outLength] = (byte) (accumulator >> 4);
                    outLength++;
                    break;
                case 3:
                    outputBytes[outLength + 1] = (byte) (accumulator >> 2);
                    outputBytes[outLength] = (byte) (accumulator >> 10);
                    outLength += 2;
                    break;
                default:
                    break;
            }

            // The buffer is returned as is only when no trimming is needed, as with an empty
            // string, which yields an empty array.
            return outLength == outputBytes.length ? outputBytes : Arrays.copyOf(outputBytes, outLength);
        }
        // Malformed input ends up here with a message; null is returned only if this call returns.
        ThrowHelpers2.throwIllegalArgument("bad base-64");
        return null;
    }
}
