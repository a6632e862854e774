package com.evvitia.lib_util.totp.googleauthmigration;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Locale;

/**
 * Base16, Base32 (RFC 4648 alphabet) and Base64 for OTP secrets: encode gives padded text, decode
 * takes text with or without padding. Base32 and Base16 decode case-insensitively; a character
 * outside the alphabet throws IllegalArgumentException.
 */
public final class Base163264 {

    public enum BASE {
        BASE16,
        BASE32,
        BASE64
    }

    private static final String BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Base163264() {
    }

    public static String encode(byte[] bytes, BASE base) {
        switch (base) {
            case BASE16: {
                StringBuilder sb = new StringBuilder(bytes.length * 2);
                for (byte b : bytes) {
                    sb.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
                }
                return sb.toString();
            }
            case BASE32: {
                StringBuilder sb = new StringBuilder((bytes.length + 4) / 5 * 8);
                int buffer = 0;
                int bits = 0;
                for (byte b : bytes) {
                    buffer = (buffer << 8) | (b & 255);
                    bits += 8;
                    while (bits >= 5) {
                        sb.append(BASE32_ALPHABET.charAt((buffer >> (bits - 5)) & 31));
                        bits -= 5;
                    }
                }
                if (bits > 0) {
                    sb.append(BASE32_ALPHABET.charAt((buffer << (5 - bits)) & 31));
                }
                // Padded to a whole 8-character group: one byte gives "XY======".
                while (sb.length() % 8 != 0) {
                    sb.append('=');
                }
                return sb.toString();
            }
            default:
                return Base64.getEncoder().encodeToString(bytes);
        }
    }

    public static byte[] decode(String text, BASE base) {
        switch (base) {
            case BASE16: {
                String hex = text.toUpperCase(Locale.ROOT);
                if (hex.length() % 2 != 0) {
                    throw new IllegalArgumentException("Invalid Base16 length");
                }
                byte[] out = new byte[hex.length() / 2];
                for (int i = 0; i < out.length; i++) {
                    out[i] = (byte) ((hexDigit(hex.charAt(2 * i)) << 4) | hexDigit(hex.charAt(2 * i + 1)));
                }
                return out;
            }
            case BASE32: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int buffer = 0;
                int bits = 0;
                for (int i = 0; i < text.length(); i++) {
                    char c = Character.toUpperCase(text.charAt(i));
                    if (c == '=') {
                        break;
                    }
                    int value = BASE32_ALPHABET.indexOf(c);
                    if (value < 0) {
                        throw new IllegalArgumentException("Invalid Base32 character: " + c);
                    }
                    buffer = (buffer << 5) | value;
                    bits += 5;
                    if (bits >= 8) {
                        out.write((buffer >> (bits - 8)) & 255);
                        bits -= 8;
                    }
                }
                return out.toByteArray();
            }
            default: {
                String padded = text;
                while (padded.length() % 4 != 0) {
                    padded += "=";
                }
                return Base64.getDecoder().decode(padded);
            }
        }
    }

    private static int hexDigit(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Invalid Base16 character: " + c);
        }
        return value;
    }
}
