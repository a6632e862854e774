/*
 * Builds a three-state toggle control out of composable functions, and separately parses X.509
 * certificates from bytes. switchComposable turns a boolean into ToggleableState On or Off and
 * remembers a click lambda. It then calls switchContent, which attaches the toggle modifier and
 * calls switchThumb to animate and draw the box, border and mark. The three functions share one
 * pattern: open a group, fold per-parameter change flags into a dirty bitmask, skip the body when
 * nothing changed, and register a restart lambda that holds the arguments. parseCertificate shares
 * no state with them.
 */
package unnamed;

import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.ui.state.ToggleableState;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public abstract class CertificateFactoryHelper {
    public static final void switchComposable(final boolean checked, kotlin.jvm.functions.Function1 onCheckedChange, al4 modifier, boolean isEnabled, zt0 colors, w21 composer, final int $changed) {
        composer.X(-1406741137);
        int $dirty;
        // Each parameter owns a 3-bit slot in $changed, starting at bit 1 for checked. A zero slot
        // means the caller did not know, so the composer is asked, and the slot gets 4 for changed
        // or 2 for same.
        if (($changed & 6) == 0) {
            $dirty = (composer.g(checked) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // The modifier and isEnabled slots are filled with fixed bits instead of being compared.
        int $dirty2 = (($changed & 0x30) == 0 ? $dirty | (composer.h(onCheckedChange) ? 32 : 16) : $dirty) | 0xd80;
        int $dirty3 = (($changed & 0x6000) == 0 ? $dirty2 | (composer.f(colors) ? 16384 : 8192) : $dirty2) | 0x30000;
        int checkedChangedBit = 1;
        al4 resolvedModifier;
        // Masking with 0x12493 and comparing against 74898 (0x12492) skips the body only when bit
        // 0 is clear and all six slots hold the same flag 2. Any slot holding 4 clears its low
        // bit, and the body runs.
        if (composer.O($dirty3 & 1, (0x12493 & $dirty3) != 74898)) {
            composer.T();
            // With bit 0 set and composer.y() false, the caller's modifier and isEnabled are kept;
            // in the other case they become xk4.a and true.
            if (($changed & 1) != 0 && !composer.y()) {
                composer.R();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = xk4.a;
                isEnabled = true;
            }
            composer.q();
            // The width is the floor of U(2.0F) applied to the at1 value read from the composition
            // local, so it is a whole number. The same value is the first argument of both h07
            // strokes below.
            final float cornerRadius = (float) Math.floor(((at1) composer.j(androidx.compose.ui.platform.m.h)).U(2.0F));
            final ToggleableState state = checked ? ToggleableState.On : ToggleableState.Off;
            kotlin.jvm.functions.Function0 onClick;
            if (onCheckedChange != null) {
                composer.W(2066152950);
                // The remembered lambda is replaced when the onCheckedChange slot reads 32 or the
                // checked slot reads 4. For example, flipping checked to true makes composer.g
                // report a change, the slot gets 4, and a new du0 capturing true is stored.
                int invalid = (($dirty3 & 0x70) == 32 ? 1 : 0) | (($dirty3 & 0xe) != 4 ? 0 : checkedChangedBit);
                Object cached = composer.L();
                // p21.a marks an empty remembered slot, so the first composition always creates
                // the lambda.
                if (invalid != 0 || cached == p21.a) {
                    cached = new du0(onCheckedChange, checked, 0);
                    composer.f0(cached);
                }
                onClick = (kotlin.jvm.functions.Function0) cached;
                composer.p(false);
            } else {
                // A null onCheckedChange opens and closes an empty group under another key and
                // leaves onClick null, which switchContent treats as not clickable.
                composer.W(2066218639);
                composer.p(false);
                onClick = null;
            }
            // Shifting by 6 moves the modifier, isEnabled, colors and following slots up three
            // slots, onto switchContent's modifier, enabled, colors and eighth slots. The mask
            // 0x1ffe000 drops everything else, and switchContent fills those slots itself.
            switchContent(state, onClick, new h07(cornerRadius, 0.0F, 2, 0, 26), new h07(cornerRadius, 0.0F, 0, 0, 30), resolvedModifier, isEnabled, colors, composer, $dirty3 << 6 & 0x1ffe000);
        } else {
            composer.R();
            resolvedModifier = modifier;
        }
        // When the composer returns a restart scope, its d field gets an eu0 holding the original
        // inputs, with resolvedModifier in place of modifier.
        jt5 scope = composer.r();
        if (scope != null) {
            scope.d = new eu0(checked, onCheckedChange, resolvedModifier, isEnabled, colors, $changed, 0);
        }
    }

    /**
     * Two fractions follow the state transition, three colors follow the state and the enabled
     * flag, and all five feed one remembered cu0 draw block on a modifier passed through op6.d
     * with 20.
     */
    public static final void switchThumb(boolean enabled, ToggleableState state, al4 modifier, zt0 colors, h07 checkStroke, h07 borderStroke, w21 composer, int changed) {
        composer.X(-891330208);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(state.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(colors) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(checkStroke) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(borderStroke) ? 131072 : 65536;
        }
        if (composer.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            // dirty >> 3 & 0xe hands the state slot to the transition as its first slot.
            oi7 transition = ri7.d(state, composer, dirty >> 3 & 0xe, 2);
            wn4 targetHolder = transition.b;
            wr2 spec = ara.a(MotionSchemeKeyTokens.DefaultSpatial, composer);
            ToggleableState currentState = (ToggleableState) transition.c();
            composer.W(-768316570);
            // ToggleableState declares On, Off, Indeterminate in that order. So ordinals 0 and 2
            // give a draw fraction of 1, and Off gives 0.
            int ordinal = currentState.ordinal();
            float targetCenter = 0.0F;
            float initialDraw;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    initialDraw = 0.0F;
                } else {
                    if (ordinal != 2) {
                        xa.k();
                        return;
                    }
                    initialDraw = 1.0F;
                }
            } else {
                initialDraw = 1.0F;
            }
            composer.p(false);
            Float initialDrawValue = initialDraw;
            gr6 targetValueHolder = (gr6) targetHolder;
            ToggleableState targetState = (ToggleableState) targetValueHolder.getValue();
            composer.W(-768316570);
            int targetOrdinal = targetState.ordinal();
            float targetDraw;
            if (targetOrdinal != 0) {
                if (targetOrdinal == 1) {
                    targetDraw = 0.0F;
                } else {
                    if (targetOrdinal != 2) {
                        xa.k();
                        return;
                    }
                    targetDraw = 1.0F;
                }
            } else {
                targetDraw = 1.0F;
            }
            composer.p(false);
            Float targetDrawValue = targetDraw;
            hi7 segment = transition.d();
            composer.W(1780794470);
            Object initial = segment.a;
            ToggleableState off = ToggleableState.Off;
            // Only a move from On or Indeterminate to Off swaps the spatial spec for rq6(100). For
            // example, the segment On to Off takes rq6(100), while Off to On keeps spec.
            wr2 drawSpec = initial == off || segment.b != off ? spec : new rq6(100);
            composer.p(false);
            vk7 converter = gb9.b;
            ii7 drawFraction = ri7.b(transition, initialDrawValue, targetDrawValue, drawSpec, converter, composer, 0);
            ToggleableState centerState = (ToggleableState) transition.c();
            composer.W(1840054703);
            int centerOrdinal = centerState.ordinal();
            float initialCenter;
            // The center fraction is 1 only for Indeterminate (ordinal 2), so it moves only on
            // transitions into or out of that state.
            if (centerOrdinal != 0 && centerOrdinal != 1) {
                if (centerOrdinal != 2) {
                    xa.k();
                    return;
                }
                initialCenter = 1.0F;
            } else {
                initialCenter = 0.0F;
            }
            composer.p(false);
            Float initialCenterValue = initialCenter;
            ToggleableState targetCenterState = (ToggleableState) targetValueHolder.getValue();
            composer.W(1840054703);
            int targetCenterOrdinal = targetCenterState.ordinal();
            if (targetCenterOrdinal != 0 && targetCenterOrdinal != 1) {
                if (targetCenterOrdinal != 2) {
                    xa.k();
                    return;
                }
                targetCenter = 1.0F;
            }
            composer.p(false);
            Float targetCenterValue = targetCenter;
            hi7 centerSegment = transition.d();
            composer.W(630790831);
            // spec is reassigned after drawSpec has already captured it. Leaving Off uses ip9.b(),
            // entering Off uses rq6(100), and moves between On and Indeterminate keep the spatial
            // spec.
            if (centerSegment.a == off) {
                spec = ip9.b();
            } else if (centerSegment.b == off) {
                spec = new rq6(100);
            }
            composer.p(false);
            ii7 centerFraction = ri7.b(transition, initialCenterValue, targetCenterValue, spec, converter, composer, 0);
            Object cached = composer.L();
            zj0 empty = p21.a;
            // The yt0 cache is created once for this position and handed to every rebuilt draw
            // block.
            if (cached == empty) {
                cached = new yt0();
                composer.f0(cached);
            }
            yt0 drawCache = (yt0) cached;
            // The mark color targets colors.b for Off and colors.a otherwise, animated with the
            // spec from zt0.a.
            px6 markColor = androidx.compose.animation.b.a(state == off ? colors.b : colors.a, zt0.a(state, composer), composer);
            long boxTarget;
            // Enabled box colors: On and Indeterminate share colors.c, and Off uses colors.d.
            // Disabled box colors use e, f and g for On, Off and Indeterminate.
            if (enabled) {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 == 1) {
                        boxTarget = colors.d;
                    } else {
                        if (ordinal4 != 2) {
                            xa.k();
                            return;
                        }
                        boxTarget = colors.c;
                    }
                } else {
                    boxTarget = colors.c;
                }
            } else {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            xa.k();
                            return;
                        }
                        boxTarget = colors.g;
                    } else {
                        boxTarget = colors.f;
                    }
                } else {
                    boxTarget = colors.e;
                }
            }
            px6 boxColor;
            // Only enabled colors animate; a disabled box is held directly through
            // androidx.compose.runtime.f.j.
            if (enabled) {
                composer.W(496051715);
                boxColor = androidx.compose.animation.b.a(boxTarget, zt0.a(state, composer), composer);
                composer.p(false);
            } else {
                composer.W(496141925);
                boxColor = androidx.compose.runtime.f.j(new ny0(boxTarget), composer);
                composer.p(false);
            }
            long borderTarget;
            // Border colors follow the same table: h or i when enabled, and j, k or l when
            // disabled.
            if (enabled) {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 == 1) {
                        borderTarget = colors.i;
                    } else {
                        if (ordinal4 != 2) {
                            xa.k();
                            return;
                        }
                        borderTarget = colors.h;
                    }
                } else {
                    borderTarget = colors.h;
                }
            } else {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            xa.k();
                            return;
                        }
                        borderTarget = colors.l;
                    } else {
                        borderTarget = colors.k;
                    }
                } else {
                    borderTarget = colors.j;
                }
            }
            px6 borderColor;
            if (enabled) {
                composer.W(633231558);
                borderColor = androidx.compose.animation.b.a(borderTarget, zt0.a(state, composer), composer);
                composer.p(false);
            } else {
                composer.W(633321768);
                borderColor = androidx.compose.runtime.f.j(new ny0(borderTarget), composer);
                composer.p(false);
            }
            al4 sizedModifier = op6.d(op6.l(modifier), 20.0F);
            // The non-short-circuit | runs every composer check. The draw block is rebuilt when
            // any of the seven inputs changes.
            boolean invalid = composer.f(boxColor) | composer.f(borderColor) | composer.h(borderStroke) | composer.f(markColor) | composer.f(drawFraction) | composer.f(centerFraction) | composer.h(checkStroke);
            Object drawBlock = composer.L();
            if (invalid || drawBlock == empty) {
                drawBlock = new cu0(boxColor, borderColor, borderStroke, markColor, drawFraction, centerFraction, checkStroke, drawCache);
                composer.f0(drawBlock);
            }
            e2a.a(sizedModifier, (kotlin.jvm.functions.Function1) drawBlock, composer, 0);
        } else {
            composer.R();
        }
        jt5 scope = composer.r();
        if (scope != null) {
            scope.d = new t70(enabled, state, modifier, colors, checkStroke, borderStroke, changed);
        }
    }

    /**
     * Makes the thumb clickable when onClick is given, then remaps its own change slots onto
     * switchThumb's parameter order.
     */
    public static final void switchContent(ToggleableState state, kotlin.jvm.functions.Function0 onClick, h07 checkStroke, h07 borderStroke, al4 modifier, boolean enabled, zt0 colors, w21 composer, int changed) {
        composer.X(-406243761);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.d(state.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(checkStroke) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(borderStroke) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(enabled) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(colors) ? 1048576 : 524288;
        }
        int dirty2 = (0xc00000 & changed) == 0 ? dirty | (composer.f(null) ? 8388608 : 4194304) : dirty;
        // With eight slots, the skip test uses 0x492493 against 0x492492, the same rule as in
        // switchComposable.
        if (composer.O(dirty2 & 1, (0x492493 & dirty2) != 4793490)) {
            composer.T();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
            }
            composer.q();
            al4 sizeModifier = xk4.a;
            al4 toggleModifier;
            // A non-null onClick gets an xj7 carrying state, enabled, role g26(1), the lambda and
            // an indication built from half of fu0.d. With no onClick, the toggle modifier stays
            // xk4.a.
            if (onClick != null) {
                k16 indication = i16.a(fu0.d / 2.0F, 4, false);
                g26 role = new g26(1);
                if (indication != null) {
                    toggleModifier = new xj7(state, null, indication, enabled, role, onClick);
                } else {
                    toggleModifier = indication == null ? new xj7(state, null, null, enabled, role, onClick)
                            : androidx.compose.ui.b.a(sizeModifier, new cf7(indication, state, enabled, role, onClick));
                }
            } else {
                toggleModifier = sizeModifier;
            }
            // Clickable thumbs swap the size modifier from xk4.a to nj4.a.
            if (onClick != null) {
                z83 touchTarget = androidx.compose.material3.c.a_2;
                sizeModifier = nj4.a;
            }
            // The chain runs caller modifier, then size, then toggle, with it8.d and 2.0F wrapped
            // around all of them.
            al4 combined = it8.d(modifier.f(sizeModifier).f(toggleModifier), 2.0F);
            int shifted = dirty2 << 6;
            // Remap traced: enabled moves from bits 16–18 to 1–3, state from 1–3 to 4–6, colors
            // from 19–21 to 10–12, checkStroke from 7–9 to 13–15, and borderStroke from 10–12 to
            // 16–18. The modifier slot stays zero because combined is a new value.
            switchThumb(enabled, state, combined, colors, checkStroke, borderStroke, composer,
                    dirty2 >> 15 & 0xe | dirty2 << 3 & 0x70 | dirty2 >> 9 & 0x1c00 | 0xe000 & shifted | shifted & 0x70000);
        } else {
            composer.R();
        }
        jt5 scope = composer.r();
        if (scope != null) {
            scope.d = new fk0(state, onClick, checkStroke, borderStroke, modifier, enabled, colors, changed);
        }
    }

    /**
     * Returns null for an empty array; a null array throws NullPointerException when its length is
     * read.
     */
    public static X509Certificate parseCertificate(byte[] data) throws CertificateException {
        if (data.length == 0) {
            return null;
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // Malformed bytes make generateCertificate throw CertificateException, which goes straight
        // to the caller.
        Certificate parsed = factory.generateCertificate(new ByteArrayInputStream(data));
        X509Certificate certificate = null;
        if (parsed instanceof X509Certificate) {
            certificate = (X509Certificate) parsed;
        }
        // A certificate of any other type is rejected, with its type name in the message.
        if (certificate == null) {
            throw new CertificateException("Not a X.509 certificate: " + parsed.getType());
        }
        return certificate;
    }
}
