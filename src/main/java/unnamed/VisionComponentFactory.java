package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class VisionComponentFactory extends BaseComponent {
    public final int variant;
    public VisionComponentFactory(int i) {
        super();
        variant = i;
    }

    @Override
    public final Object create(Object obj) {
        switch (variant) {
            case 0:
                VisionOptions visionOptions = (VisionOptions) obj;
                Object obj2 = com.google.android.gms.internal.mlkit_vision_common.a.j;
                SdkContext sdkContext = SdkContext.getInstance();
                CompositeHandler compositeHandler = new CompositeHandler(SdkContext.getInstance().getContext(), visionOptions);
                return new com.google.android.gms.internal.mlkit_vision_common.a(sdkContext.getContext(), (SdkComponent) sdkContext.getComponent(SdkComponent.class), compositeHandler);
            case 1:
                FaceOptions faceOptions = (FaceOptions) obj;
                Object obj3 = com.google.android.gms.internal.mlkit_vision_face.n.k;
                SdkContext sdkContext2 = SdkContext.getInstance();
                TransportProvider transportProvider = new TransportProvider(SdkContext.getInstance().getContext(), faceOptions, 0);
                return new com.google.android.gms.internal.mlkit_vision_face.n(sdkContext2.getContext(), (SdkComponent) sdkContext2.getComponent(SdkComponent.class), transportProvider, faceOptions.name);
            case 2:
                CommonOptions loggingOptions = (CommonOptions) obj;
                Object obj4 = com.google.android.gms.internal.mlkit_common.b.b;
                SdkContext sdkContext3 = SdkContext.getInstance();
                Context context = SdkContext.getInstance().getContext();
                ArrayList arr = new ArrayList();
                ConfigTransformer transportConfigTransformer = new ConfigTransformer(10);
                TransportDestination config = TransportDestination.DEFAULT;
                RuntimeRegistry.initialize(context);
                RuntimeRegistry.getInstance().createTransport(config);
                TransportEncoding encoding = new TransportEncoding("json");
                TransportDestination.SUPPORTED_ENCODINGS.contains(encoding);
                arr.add(transportConfigTransformer);
                return new com.google.android.gms.internal.mlkit_common.b(sdkContext3.getContext(), (SdkComponent) sdkContext3.getComponent(SdkComponent.class));
            default:
                BarcodeOptions barcodeOptions = (BarcodeOptions) obj;
                Object obj5 = com.google.android.gms.internal.mlkit_vision_barcode.n.k;
                SdkContext sdkContext4 = SdkContext.getInstance();
                BarcodeTransportProvider barcodeTransportProvider = new BarcodeTransportProvider(SdkContext.getInstance().getContext(), barcodeOptions);
                return new com.google.android.gms.internal.mlkit_vision_barcode.n(sdkContext4.getContext(), (SdkComponent) sdkContext4.getComponent(SdkComponent.class), barcodeTransportProvider, barcodeOptions.name);
        }
    }

}
