package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ResetTask implements NoArgFunction {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public Http2ResetTask(Http2Connection http2Connection, int streamId, ErrorCode errorCode, int kind) {
        this.kind = kind;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return Http2Connection.m(this.connection, this.streamId, this.errorCode);
            default:
                return Http2Connection.d(this.connection, this.streamId, this.errorCode);
        }
    }
}
