/*
 * Decodes one row of a one-dimensional barcode by trying a list of child readers in order and
 * returning the first result that succeeds. The constructor builds the list from the
 * POSSIBLE_FORMATS hint. Kind 1 holds only UPC/EAN variant decoders, which share one set of row
 * counters. Kind 0 holds a mixed list that nests a kind-1 instance for the whole UPC/EAN family.
 * decodeRow and reset switch on the same kind value, so the list type and the decode path must
 * agree.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Kind 1 reads only the UPC/EAN formats; any other kind tries every one-dimensional reader.
 */
public final class MultiFormatBarcodeReader extends OneDimensionalReader {
    /**
     * Typed zero-length seed for toArray, so that the mixed reader list comes back with the
     * runtime type OneDimensionalReader[].
     */
    public static final OneDimensionalReader[] EMPTY_BARCODE_READERS = new OneDimensionalReader[0];
    /**
     * Typed seed for toArray in the UPC/EAN branch. It gives the array the runtime type
     * UpcEanDigitDecoder[], and that is what lets the later casts of readers to that type succeed.
     */
    public static final UpcEanDigitDecoder[] EMPTY_ONE_D_READERS = new UpcEanDigitDecoder[0];
    /**
     * Chooses both the list the constructor builds and the path decodeRow takes: 1 selects UPC/EAN
     * variants, and 0 selects the mixed list.
     */
    public final int kind;
    /**
     * Tried in array order by decodeRow, so when several readers could decode a row, the earlier
     * one wins.
     */
    public final OneDimensionalReader[] readers;

    public MultiFormatBarcodeReader(int i, Map map) {
        this.kind = i;
        BarcodeFormat upcE = BarcodeFormat.UPC_E;
        BarcodeFormat ean8 = BarcodeFormat.EAN_8;
        BarcodeFormat upcA = BarcodeFormat.UPC_A;
        BarcodeFormat ean13 = BarcodeFormat.EAN_13;
        DecodeHintType decodeHintType = DecodeHintType.POSSIBLE_FORMATS;
        switch (i) {
            case 1:
                // A null hint map, or a map without POSSIBLE_FORMATS, leaves collection null and
                // falls through to the default variant list below.
                Collection collection = map == null ? null : (Collection) map.get(decodeHintType);
                ArrayList arrayList = new ArrayList();
                if (collection != null) {
                    // When both EAN-13 and UPC-A are requested, only variant 0 is added. decodeRow
                    // can still report a leading-zero EAN-13 result as UPC-A.
                    if (collection.contains(ean13)) {
                        arrayList.add(new UpcEanVariantReader(0));
                    } else if (collection.contains(upcA)) {
                        arrayList.add(new UpcEanVariantReader(3));
                    }
                    if (collection.contains(ean8)) {
                        arrayList.add(new UpcEanVariantReader(2));
                    }
                    if (collection.contains(upcE)) {
                        arrayList.add(new UpcEanVariantReader(1));
                    }
                }
                // Reached when no hint was given or when none of the four UPC/EAN formats was
                // requested. For example, a hint of just {CODE_39} still yields variants 0, 2 and
                // 1, in that order.
                if (arrayList.isEmpty()) {
                    arrayList.add(new UpcEanVariantReader(0));
                    arrayList.add(new UpcEanVariantReader(2));
                    arrayList.add(new UpcEanVariantReader(1));
                }
                this.readers = (UpcEanDigitDecoder[]) arrayList.toArray(EMPTY_ONE_D_READERS);
                return;
            default:
                Collection collection2 = map == null ? null : (Collection) map.get(decodeHintType);
                // True whenever the ASSUME_CODE_39_CHECK_DIGIT key is present with any non-null
                // value, whatever that value is.
                boolean assumeCheckDigit = (map == null || map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) == null) ? false : true;
                ArrayList arrayList2 = new ArrayList();
                if (collection2 != null) {
                    // Any one of the four UPC/EAN formats adds a single nested kind-1 reader. It
                    // receives the same hint map, so it narrows its own variants by the same
                    // formats.
                    if (collection2.contains(ean13) || collection2.contains(upcA) || collection2.contains(ean8) || collection2.contains(upcE)) {
                        arrayList2.add(new MultiFormatBarcodeReader(1, map));
                    }
                    if (collection2.contains(BarcodeFormat.CODE_39)) {
                        arrayList2.add(new Code39Reader(assumeCheckDigit));
                    }
                    if (collection2.contains(BarcodeFormat.CODE_93)) {
                        arrayList2.add(new Code93Reader());
                    }
                    if (collection2.contains(BarcodeFormat.CODE_128)) {
                        arrayList2.add(new Code128Reader());
                    }
                    if (collection2.contains(BarcodeFormat.ITF)) {
                        arrayList2.add(new ITFReader());
                    }
                    if (collection2.contains(BarcodeFormat.CODABAR)) {
                        arrayList2.add(new CodabarReader());
                    }
                    if (collection2.contains(BarcodeFormat.RSS_14)) {
                        arrayList2.add(new Rss14Reader());
                    }
                    if (collection2.contains(BarcodeFormat.RSS_EXPANDED)) {
                        arrayList2.add(new RssExpandedReader());
                    }
                }
                // Fallback when the hint is absent or matched no format here. In this path the
                // Code 39 reader is built with false, regardless of the check-digit hint.
                if (arrayList2.isEmpty()) {
                    arrayList2.add(new MultiFormatBarcodeReader(1, map));
                    arrayList2.add(new Code39Reader(false));
                    arrayList2.add(new CodabarReader());
                    arrayList2.add(new Code93Reader());
                    arrayList2.add(new Code128Reader());
                    arrayList2.add(new ITFReader());
                    arrayList2.add(new Rss14Reader());
                    arrayList2.add(new RssExpandedReader());
                }
                this.readers = (OneDimensionalReader[]) arrayList2.toArray(EMPTY_BARCODE_READERS);
                return;
        }
    }

    @Override
    public final Result2 decodeRow(int i, BitArray bitArray, Map map) throws NotFoundException {
        // Kind 0 returns the first child result. Any ReaderException, NotFoundException included,
        // moves on to the next child, and NotFound is thrown only after every child has failed.
        switch (this.kind) {
            case 0:
                OneDimensionalReader[] oneDimensionalReaderArr = this.readers;
                int length = oneDimensionalReaderArr.length;
                for (int i2 = 0; i2 < length; i2++) {
                    try {
                        return oneDimensionalReaderArr[i2].decodeRow(i, bitArray, map);
                    } catch (ReaderException ignored) {
                    }
                }
                throw NotFoundException.getNotFoundInstance();
            default:
                // The row counters are computed once from the row and passed to every variant
                // decoder below.
                int[] rowCounters = UpcEanDigitDecoder.getRowCounters(bitArray);
                UpcEanDigitDecoder[] upcEanDigitDecoderArr = (UpcEanDigitDecoder[]) this.readers;
                for (UpcEanDigitDecoder upcEanDigitDecoder : upcEanDigitDecoderArr) {
                    try {
                        Result2 result = upcEanDigitDecoder.decodeRowWithStartGuard(i, bitArray, rowCounters, map);
                        // An EAN-13 code with a leading zero is reported as UPC-A when UPC-A is allowed.
                        boolean leadingZeroEan13 = result.format == BarcodeFormat.EAN_13 && result.text.charAt(0) == '0';
                        // Example: text "0123456789012" as EAN_13 with no format hint becomes
                        // UPC_A text "123456789012". The raw bytes, points and metadata are copied
                        // unchanged.
                        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
                        // A missing hint counts as allowing UPC-A, so the conversion happens by
                        // default.
                        boolean upcAAllowed = collection == null || collection.contains(BarcodeFormat.UPC_A);
                        if (!leadingZeroEan13 || !upcAAllowed) {
                            return result;
                        }
                        Result2 upcAResult = new Result2(result.text.substring(1), result.rawBytes, result.resultPoints, BarcodeFormat.UPC_A);
                        upcAResult.putAllMetadata(result.metadata);
                        return upcAResult;
                    } catch (ReaderException ignored) {
                    }
                }
                throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public final void reset() {
        // Kind 0 resets every child reader. The other path only calls getClass on each decoder,
        // which changes no decoder state.
        switch (this.kind) {
            case 0:
                for (OneDimensionalReader oneDimensionalReader : this.readers) {
                    oneDimensionalReader.reset();
                }
                return;
            default:
                for (UpcEanDigitDecoder upcEanDigitDecoder : (UpcEanDigitDecoder[]) this.readers) {
                    upcEanDigitDecoder.getClass();
                }
                return;
        }
    }
}
