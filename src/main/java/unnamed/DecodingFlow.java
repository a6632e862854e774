package unnamed;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DecodingFlow implements Flow2 {
    public final int variant;
    public final SourceFlow source;
    public final Charset charset;
    public final TypeDescriptor typeDescriptor;
    public final DecodingConverter converter;

    public DecodingFlow(SourceFlow source, Charset charset, TypeDescriptor typeDescriptor, DecodingConverter converter, int variant) {
        this.variant = variant;
        this.source = source;
        this.charset = charset;
        this.typeDescriptor = typeDescriptor;
        this.converter = converter;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation continuation) {
        Object unit = kotlin.Unit.INSTANCE;
        switch (variant) {
            case 0: {
                Object collect = source.collect(new DecodingCollector(collector, charset, typeDescriptor, converter, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            }
            default: {
                Object collect = source.collect(new DecodingCollector(collector, charset, typeDescriptor, converter, 1), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            }
        }
    }
}
