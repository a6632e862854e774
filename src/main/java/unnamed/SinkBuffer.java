/*
 * The write methods refuse to run after close, append to the jj0 buffer and then call z, which
 * passes buffer.e() bytes to the ep6 sink at once, so data moves on during writing and not only at
 * flush. flush and close pass on buffer.s bytes, then flush or close the sink. closed is the only
 * state besides the buffer, and close is the only place that sets it.
 */
package unnamed;

import java.nio.ByteBuffer;

import okio.ByteString;

/** Writes to an internal buffer and emits buffered data to the underlying sink. */
public final class SinkBuffer implements qj0 {
  public final ep6 sink;
  public final jj0 buffer;
  /**
   * Once true, the write methods, z and flush call ThrowHelpers2.throwIllegalState("closed"), and
   * close returns at once.
   */
  public boolean closed;

  public SinkBuffer(ep6 sink) {
    sink.getClass();
    this.sink = sink;
    this.buffer = new jj0();
  }

  @Override public jj0 getBuffer() {
    return buffer;
  }

  @Override public void write(jj0 source, long byteCount) {
    source.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return;
    }

    this.buffer.write(source, byteCount);
    z();
  }

  @Override public long y(rs6 source) {
    source.getClass();
    long totalBytesRead = 0;
    // Reads at most 8192 bytes per call until read returns -1 and calls z after each read, so data
    // is passed on in chunks; a 20000-byte source read in full chunks takes reads of 8192, 8192
    // and 3616 and returns 20000.
    for (long bytesRead; (bytesRead = source.read(buffer, 8192L)) != -1; ) {
      totalBytesRead += bytesRead;
      z();
    }
    return totalBytesRead;
  }

  @Override public qj0 write(byte[] source) {
    source.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.write(source, 0, source.length);
    // Returning z's result, which is this, lets calls be chained.
    return z();
  }

  @Override public qj0 writeByte(int b) {
    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.K(b);
    return z();
  }

  @Override public qj0 writeShort(int s) {
    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.S(s);
    return z();
  }

  @Override public qj0 writeInt(int i) {
    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.P(i);
    return z();
  }

  @Override public qj0 y0(long v) {
    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.N(v);
    return z();
  }

  @Override public qj0 Q(long v) {
    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.O(v);
    return z();
  }

  @Override public qj0 X(int field, int hpack, String value) {
    value.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.W(field, hpack, value);
    return z();
  }

  @Override public qj0 l0(ByteString byteString) {
    byteString.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.I(byteString);
    return z();
  }

  @Override public qj0 J(String string) {
    string.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.Z(string);
    return z();
  }

  @Override public qj0 n(int codePoint) {
    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.b0(codePoint);
    return z();
  }

  @Override public qj0 t0(int begin, int end, byte[] array) {
    array.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }

    this.buffer.write(array, begin, end);
    return z();
  }

  @Override
  public qj0 z() {
    if (closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return null;
    }
    long byteCount = buffer.e();
    // The sink is written only when buffer.e() is positive, so on an empty buffer z just returns
    // this.
    if (byteCount > 0) sink.write(buffer, byteCount);
    return this;
  }

  @Override
  public re7 timeout() {
    return sink.timeout();
  }

  @Override public void flush() {
    if (closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return;
    }
    if (buffer.s > 0L) {
      sink.write(buffer, buffer.s);
    }
    // sink.flush runs even when nothing was buffered.
    sink.flush();
  }

  @Override public void close() {
    if (closed) return;

    // Emit buffered data to the underlying sink. If this fails, we still need
    // to close the sink; otherwise we risk leaking resources.
    Throwable thrown = null;
    try {
      if (buffer.s > 0) {
        sink.write(buffer, buffer.s);
      }
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      // Only the first failure is kept: a close error is reported only when the write succeeded.
      if (thrown == null) thrown = e;
    }
    // This is set even after a failure, so a later close returns at once and does not retry.
    closed = true;

    // sneakyThrow never returns, so this throw is never reached; the caught throwable leaves
    // unchanged, checked or not.
    if (thrown != null) throw SinkBuffer.<RuntimeException>sneakyThrow(thrown);
  }

  @Override public String toString() {
    return "buffer(" + sink + ")";
  }

  @Override public int write(ByteBuffer source) {
    source.getClass();

    if (this.closed) {
      ThrowHelpers2.throwIllegalState("closed");
      return 0;
    }

    // The count comes from the buffer write; z does not change it.
    int result = buffer.write(source);
    z();
    return result;
  }

  @Override public boolean isOpen() {
    return !closed;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so no ClassCastException occurs and any throwable
    // passes through.
    throw (T) thrown;
  }
}
