package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k;

public final class BarcodeOptions3 extends k implements Enabled {

    private static final BarcodeOptions3 DEFAULT_INSTANCE = new BarcodeOptions3();

    private int bitField;
    private f subOptions;
    private String name_ = "";
    private String label_ = "";
    private RepeatedField codes_ = RepeatedFieldArray.EMPTY;
    private RepeatedField formats_ = codes_;
    private RepeatedField values_ = formats_;
    private RepeatedField aliases_ = values_;
    private String description_ = "";
    private byte memoizedInitialized = 2;

    static {
        k.h(BarcodeOptions3.class, DEFAULT_INSTANCE);
    }

    public static BarcodeOptions3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int methodToInvoke, k arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return memoizedInitialized;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", g.class, "", OptionEntry.class, "", "", e.class, ""});
            case 3:
                return new BarcodeOptions3();
            case 4:
                return new BarcodeDetectorAdapter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (arg == null) {
                    memoizedInitialized = 0;
                } else {
                    memoizedInitialized = 1;
                }
                return null;
        }
    }

    public final f getSubOptions() {
        return this.subOptions == null ? f.n() : this.subOptions;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final RepeatedField getCodes() {
        return this.codes_;
    }

    public final RepeatedField getFormats() {
        return this.formats_;
    }

    public final RepeatedField getValues() {
        return this.values_;
    }

    public final RepeatedField getAliases() {
        return this.aliases_;
    }
}
