/*
 * Decodes colors packed into one long, where the low 6 bits hold a color-space id. With id 0 the
 * color is 8-bit ARGB in the top 32 bits. Otherwise red, green and blue are half-precision floats
 * at bits 48, 32 and 16, and alpha is a 10-bit value at bit 6. The static getters decode one
 * component each, and getColorSpace maps the id to a cached space. applyColorFilter and withAlpha
 * build a new packed value from these, and instances wrap one long and compare, hash and print by
 * it.
 */
package unnamed;

public final class PackedColor {
    public static final int ZERO;
    public static final long BLACK;
    public static final long LIGHT_GRAY;
    public static final long WHITE;
    public static final long RED;
    public static final long BLUE;
    public static final long TRANSPARENT;
    public static final long UNSPECIFIED;
    /**
     * The packed color. equals and hashCode use only these bits.
     */
    public final long value;

    /**
     * Compares the raw packed bits, so the same visible color packed in two different color spaces
     * does not count as the same.
     */
    public static final boolean isSame(long v1, long v2) {
        return v1 == v2;
    }

    /**
     * Worked example: with id 0 and a top byte of 0xFF, alpha is 255/255 = 1.0. With a non-zero id
     * and 0x200 in bits 6 to 15, alpha is 512/1023, about 0.5.
     */
    public static final float getAlpha(long v) {
        float v9;
        float v8;
        if((63L & v) == 0L) {
            v9 = ((float)UnsignedMath.ulongToDouble(v >>> 56 & 0xFFL));
            v8 = 255f;
        }
        else {
            v9 = ((float)UnsignedMath.ulongToDouble(v >>> 6 & 0x3FFL));
            v8 = 1023f;
        }

        return v9 / v8;
    }

    public static final float getBlue(long v) {
        if ((63L & v) == 0L) {
            return ((float)UnsignedMath.ulongToDouble(v >>> 32 & 0xFFL)) / 255f;
        }
        // Component stored as a half-precision float
        short half = (short) (int) (v >>> 16 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        // Half exponent 0 means zero or a subnormal value. The subnormal branch adds the mantissa
        // to a fixed float bit pattern, subtracts DENORMAL_OFFSET, and then applies the sign.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - Float16Constants.DENORMAL_OFFSET;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            // Shifts the 10-bit half mantissa into the top of the 23-bit float mantissa.
            bits = mantissa << 13;
            // Half exponent 31 encodes infinity or NaN and maps to float exponent 255. A non-zero
            // mantissa also gets bit 22 set, so a NaN stays a NaN.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                // Rebias from the half-precision bias of 15 to the float bias of 127, which is a
                // difference of 112. For example, half exponent 15, the exponent of 1.0, becomes
                // 127.
                exponent += 112;
            }
        }
        // Shifting the sign left by 16 moves half bit 15 to float bit 31, and the exponent fills
        // bits 23 to 30.
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * The low 6 bits index allBuiltInCachedColorSpaces directly, so that array must have an entry
     * for every id, from 0 to 63, that can appear in a packed value.
     */
    public static final ColorSpace2 getColorSpace(long v) {
        float[] whitePoints = ColorSpaces.whitePoints;
        return ColorSpaces.allBuiltInCachedColorSpaces[((int)(v & 63L))];
    }

    /**
     * Uses the same decoding as getBlue. For id 0 it reads the byte at bits 40 to 47, so 0x80
     * gives 128/255, about 0.5. Otherwise it reads the half float at bits 32 to 47.
     */
    public static final float getGreen(long v) {
        if ((63L & v) == 0L) {
            return ((float)UnsignedMath.ulongToDouble(v >>> 40 & 0xFFL)) / 255f;
        }
        // Component stored as a half-precision float
        short half = (short) (int) (v >>> 32 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - Float16Constants.DENORMAL_OFFSET;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Uses the same decoding as getBlue. For id 0 it reads the byte at bits 48 to 55. Otherwise it
     * reads the half float in the top 16 bits.
     */
    public static final float getRed(long v) {
        if ((63L & v) == 0L) {
            return ((float)UnsignedMath.ulongToDouble(v >>> 48 & 0xFFL)) / 255f;
        }
        // Component stored as a half-precision float
        short half = (short) (int) (v >>> 48 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - Float16Constants.DENORMAL_OFFSET;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Converts a packed color into destinationColorSpace, using a transform between the color's
     * own space, found from its id, and the destination.
     */
    public static final long applyColorFilter(long color, ColorSpace2 destinationColorSpace) {
        ColorSpace2 colorSpace = PackedColor.getColorSpace(color);
        int sourceId = colorSpace.id;
        int destinationId = destinationColorSpace.id;
        ColorTransform transform;
        // If either id is negative, the pair cannot be used as a cache key, so a new transform is
        // built on every call.
        if ((sourceId | destinationId) < 0) {
            transform = ColorTransformFactory.createTransform(colorSpace, destinationColorSpace);
        } else {
            // Transforms between cached color spaces are memoized by their pair of ids
            IntKeyedCache cache = TransitionTables.TABLE;
            // The source id fills bits 0 to 5 and the destination id starts at bit 6. For example,
            // source 1 and destination 2 give 1 | 2 << 6 = 129. Keys stay distinct only while
            // source ids are below 64.
            int key = sourceId | destinationId << 6;
            Object cached = cache.get(key);
            // On a miss the transform is built once and stored, so later calls with the same pair
            // of ids reuse it.
            if (cached == null) {
                cached = ColorTransformFactory.createTransform(colorSpace, destinationColorSpace);
                cache.put(key, cached);
            }
            transform = (ColorTransform) cached;
        }
        return transform.apply(color);
    }

    /**
     * Decodes red, green and blue and rebuilds the color with the given alpha in the same color
     * space. The color's previous alpha plays no part.
     */
    public static long withAlpha(float alpha, long color) {
        return ColorSpaceUtils2.fromComponents(PackedColor.getRed(color), PackedColor.getGreen(color), PackedColor.getBlue(color), alpha, PackedColor.getColorSpace(color));
    }

    /**
     * Appends the decoded red, green, blue and alpha floats in that order after "Color(", then
     * passes the color-space name and ')' to appendFields.
     */
    public static String describe(long v) {
        return HashUtils2.appendFields(new StringBuilder("Color(").append(PackedColor.getRed(v)).append(", ").append(PackedColor.getGreen(v)).append(", ").append(PackedColor.getBlue(v))
                .append(", ").append(PackedColor.getAlpha(v)).append(", "), PackedColor.getColorSpace(v).name, ')').toString();
    }

    @Override
    public final boolean equals(Object arg5) {
        if(!(arg5 instanceof PackedColor)) {
            return false;
        }

        long v = ((PackedColor)arg5).value;
        return this.value == v;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return PackedColor.describe(this.value);
    }

    static {
        ZERO = 0;
        BLACK = ColorSpaceUtils2.fromArgb(4278190080L);
        ColorSpaceUtils2.fromArgb(4282664004L);
        ColorSpaceUtils2.fromArgb(4287137928L);
        LIGHT_GRAY = ColorSpaceUtils2.fromArgb(4291611852L);
        WHITE = ColorSpaceUtils2.fromArgb(4294967295L);
        RED = ColorSpaceUtils2.fromArgb(4294901760L);
        ColorSpaceUtils2.fromArgb(4278255360L);
        BLUE = ColorSpaceUtils2.fromArgb(4278190335L);
        ColorSpaceUtils2.fromArgb(4294967040L);
        ColorSpaceUtils2.fromArgb(4278255615L);
        ColorSpaceUtils2.fromArgb(4294902015L);
        TRANSPARENT = ColorSpaceUtils2.fromArgbInt(0);
        float[] whitePoints = ColorSpaces.whitePoints;
        UNSPECIFIED = ColorSpaceUtils2.fromComponents(0.0F, 0.0F, 0.0F, 0.0F, ColorSpaces.unspecified);
    }

    public PackedColor(long v) {
        this.value = v;
    }
}
