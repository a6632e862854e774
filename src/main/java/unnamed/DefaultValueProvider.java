/*
 * Producer whose invoke returns a value chosen by the int variant. The values include fixed
 * locales, a set of language codes, a random UUID, a reflected platform field, a serial
 * descriptor, a serializer and preconfigured OkHttp clients. Most cases build a new object on
 * every call, while a few return a shared instance or constant.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Build;

import com.evvitia.roboform.qrcodescanner.QRScannerActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Result;

import kotlinx.serialization.descriptors.SerialDescriptor;

import okhttp3.OkHttpClient;

public final class DefaultValueProvider implements Producer {
    public final int variant;

    /**
     * The source argument is never read; this constructor fixes the variant at 23, the serial
     * descriptor case.
     */
    public DefaultValueProvider(DescriptorSource source) {
        this.variant = 23;
    }

    public DefaultValueProvider(int i) {
        this.variant = i;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        Object result = null;
        // Any variant outside 0 to 28, negative ones included, falls to the default branch.
        switch (this.variant) {
            case 0:
                // A new Locale is built on each call, so callers get distinct but equal objects
                // for the same variant.
                return new Locale("tr", "TR");
            case 1:
                return new Locale("fr", "FR");
            case 2:
                return new Locale("uk", "UA");
            case 3:
                return new Locale("ur", "IN");
            case 4:
                return new Locale("vi", "VN");
            case 5:
                return new Locale("zu", "ZA");
            case 6:
                return new Locale("be", "BY");
            case 7: {
                // There are twelve codes, matching the 12 passed to mapCapacity, so the set is
                // sized to hold them without resizing.
                String[] languages = {"ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi"};
                HashSet set = new HashSet<>(kotlin.collections.MapsKt.mapCapacity(12));
                ArrayHelpers.addAllTo(languages, set);
                return set;
            }
            case 8:
                return new Locale("bg", "BG");
            case 9:
                return new Locale("da", "DK");
            case 10:
                return new Locale("nl", "NL");
            case 11:
                return new Locale("en", "US");
            case 12:
                return new Locale("ka", "GE");
            case 13:
                return new Locale("et", "EE");
            case 14:
                return new Locale("de", "DE");
            case 15:
                return new Locale("el", "GR");
            case 16:
                return new Locale("haw", "US");
            case 17:
                return new Locale("he", "IL");
            case 18:
                return new Locale("hi", "IN");
            case 19: {
                StateFactory stateFactory = StateDefaults.stateFactory;
                return Boolean.FALSE;
            }
            case 20:
                return FallbackValue.INSTANCE;
            case 21:
                // A new random UUID is made on each call.
                return UUID.randomUUID();
            case 22: {
                ReadyValue readyValue = dev.tornelor.common.permissionui.notification.a.m1;
                Object fieldOrFailure;
                try {
                    // If Build.VERSION declares no field by this name, getDeclaredField throws,
                    // and the catch turns that into a Result.Failure.
                    Field declaredField = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT");
                    fieldOrFailure = declaredField;
                    // If setAccessible throws, the catch replaces the field already stored with a
                    // failure, so that field is not returned.
                    declaredField.setAccessible(true);
                } catch (Throwable e) {
                    fieldOrFailure = new Result.Failure(e);
                }
                // A failure maps to result, which is still null here, so callers get either the
                // accessible Field or null.
                return (Field) (!(fieldOrFailure instanceof Result.Failure) ? fieldOrFailure : result);
            }
            case 23: {
                DescriptorKind kind = DescriptorKind.OBJECT;
                SerialDescriptor[] indices = new SerialDescriptor[0];
                // Both checks test constants, so with "kotlin.Unit" and kind OBJECT the descriptor
                // branch is the one taken.
                if (!StringsKt.isBlank("kotlin.Unit")) {
                    if (!(kind == DescriptorKind.CLASS)) {
                        SerialDescriptorBuilder serialDescriptorBuilder = new SerialDescriptorBuilder("kotlin.Unit");
                        // The element count comes from the builder's elementNames list, and the
                        // empty indices array becomes the type-parameter list.
                        result = new BuiltSerialDescriptor("kotlin.Unit", kind, serialDescriptorBuilder.elementNames.size(), ArrayHelpers.toList(indices), serialDescriptorBuilder);
                    } else {
                        ThrowHelpers2.throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    ThrowHelpers2.throwIllegalArgument("Blank serial names are prohibited");
                }
                return result;
            }
            case 24:
                return new DefaultHolder();
            case 25:
                return new ItemListSerializer(TotpParametersSerializer.INSTANCE, 0);
            case 26: {
                BackgroundDispatcher dispatcher = DispatcherProvider.DEFAULT;
                return CoroutineContexts.shared;
            }
            case 27: {
                Set set = ProtectedFragmentsActivity.authIntentActions;
                return VoidResult.INSTANCE;
            }
            case 28:
                // Client labelled "PurchaseService" that hands redirects back to the caller
                // instead of following them, including redirects that switch between HTTP and
                // HTTPS.
                return OkHttpClientFactory.configure(new OkHttpClient.Builder(), "PurchaseService").followRedirects(false).followSslRedirects(false).build();
            default: {
                int requestCode = QRScannerActivity.REQUEST_CODE;
                // Default client labelled "QRScannerActivity" that waits up to 30 seconds to
                // connect and 30 seconds between reads. A new client is built on each call.
                return OkHttpClientFactory.configure(new OkHttpClient.Builder(), "QRScannerActivity").connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
            }
        }
    }
}
