package unnamed;

import okhttp3.Call;

public abstract class ta3 extends AbstractMethodBase {

    public final gy5 a_2;
    public final Call.Factory callFactory;
    public final ResponseConverter responseConverter;

    public ta3(gy5 source, Call.Factory factory, ResponseConverter responseConverter) {
        this.a_2 = source;
        this.callFactory = factory;
        this.responseConverter = responseConverter;
    }

    public abstract Object b(RequestArgs requestArgs, Object[] objArr);
}
