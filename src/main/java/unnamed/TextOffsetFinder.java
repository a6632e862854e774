package unnamed;

import android.text.TextPaint;

public final class TextOffsetFinder extends IndexNavigator {
    public final TextPaint paint;
    public final CharSequence text;

    public TextOffsetFinder(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int getNext(int i) {
        CharSequence charSequence = this.text;
        return DecorCompat.nextBoundary(this.paint, charSequence, charSequence.length(), i);
    }

    @Override
    public final int getPrevious(int i) {
        CharSequence charSequence = this.text;
        return DecorCompat.previousBoundary(this.paint, charSequence, charSequence.length(), i);
    }
}
