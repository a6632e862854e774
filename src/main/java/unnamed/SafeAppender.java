package unnamed;

import java.io.IOException;

import org.jsoup.SerializationException;

public final class SafeAppender {
    public final int mode;
    public final Appendable out;

    public SafeAppender(Appendable out, int mode) {
        this.mode = mode;
        this.out = out;
    }

    public static final ContentSlot applyFilter(ContentSlot slot, CancellationHandler cancellationHandler) {
        return slot.then(new ObjectElement(cancellationHandler));
    }

    public static SafeAppender ofBuilder(StringBuilder stringBuilder) {
        return stringBuilder != null ? new SafeAppender(stringBuilder, 1) : new SafeAppender(stringBuilder, 0);
    }

    public final SafeAppender appendChar(char c) {
        switch (this.mode) {
            case 0:
                try {
                    this.out.append(c);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                ((StringBuilder) this.out).append(c);
                return this;
        }
    }

    public final SafeAppender appendString(String str) {
        switch (this.mode) {
            case 0:
                try {
                    this.out.append(str);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                ((StringBuilder) this.out).append((CharSequence) str);
                return this;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                return ((StringBuilder) this.out).toString();
            default:
                return super.toString();
        }
    }
}
