/*
 * Decodes a barcode by trying a list of format-specific readers in turn, built from the hint map.
 * decode stores the hints and rebuilds the reader list through setHints, then decodeInternal
 * returns the first reader result that succeeds. The hints and readers fields are state shared
 * between these calls, so decodeInternal called on its own relies on an earlier setHints. reset
 * forwards to every reader in the current list.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader2 implements Reader2 {
    public static final Reader2[] EMPTY_READERS = new Reader2[0];
    /**
     * The last hint map given to setHints, passed unchanged to each reader.
     */
    public Map hints;
    /**
     * Built by setHints; while it is still null, decodeInternal skips straight to not found.
     */
    public Reader2[] readers;

    @Override
    public final Result2 decode(DataRepository image, Map hints) throws NotFoundException {
        setHints(hints);
        return decodeInternal(image);
    }

    public final Result2 decodeInternal(DataRepository image) throws NotFoundException {
        Reader2[] currentReaders = this.readers;
        if (currentReaders != null) {
            int readerCount = currentReaders.length;
            int index = 0;
            while (index < readerCount) {
                Reader2 reader = currentReaders[index];
                // Checked before each reader, so an interrupted thread ends the search early with
                // a not-found result.
                if (Thread.currentThread().isInterrupted()) {
                    throw NotFoundException.getNotFoundInstance();
                }
                try {
                    return reader.decode(image, this.hints);
                } catch (ReaderException e) {
                    index++;
                }
            }
            Map eh = this.hints;
            if (eh != null && eh.containsKey(DecodeHintType.ALSO_INVERTED)) {
                // Calling all readers again with inverted image
                BitMatrix img = image.getBlackMatrix();
                // XOR with all ones flips every bit of the matrix in place, swapping set and clear
                // modules, and that same image is then handed to each reader again.
                for(int tmp = 0; tmp < img.bits.length; tmp++) img.bits[tmp] ^= (int)0xffffffff;
                currentReaders = this.readers;
                int invertedCount = currentReaders.length;
                for (int invertedIndex = 0; invertedIndex < invertedCount; invertedIndex++) {
                    Reader2 reader = currentReaders[invertedIndex];
                    if (Thread.currentThread().isInterrupted()) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    try {
                        return reader.decode(image, this.hints);
                    } catch (ReaderException expression) {
                        // try the next reader
                    }
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public final void setHints(Map map) {
        this.hints = map;
        // TRY_HARDER only has to be present as a key; its value is never read.
        boolean tryHarder = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
        Collection formats = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList readers = new ArrayList();
        if (formats != null) {
            // Put 1D readers upfront in "normal" mode
            boolean addOneDReader = formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E) ||
                    formats.contains(BarcodeFormat.EAN_13) ||
                    formats.contains(BarcodeFormat.EAN_8) ||
                    formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39) ||
                    formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128) ||
                    formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14) ||
                    formats.contains(BarcodeFormat.RSS_EXPANDED);

            // Exactly one of this line and the last step of this block adds the 1D reader, chosen
            // by tryHarder.
            if (addOneDReader && !tryHarder) {
                readers.add(new MultiFormatBarcodeReader(0, map));
            }

            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new MatrixBarcodeReader(2));
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new MatrixBarcodeReader(0));
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new StackedBarcodeReader(1));
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new StackedBarcodeReader(0));
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MatrixBarcodeReader(1));
            }
            // At end in "try harder" mode
            if (addOneDReader && tryHarder) {
                readers.add(new MultiFormatBarcodeReader(0, map));
            }
        }
        // Reached with no hints, with no POSSIBLE_FORMATS, or with formats that match none of the
        // readers above; then every reader is used, with the 1D one first or last by the same
        // try-harder rule.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new MultiFormatBarcodeReader(0, map));
            }

            readers.add(new MatrixBarcodeReader(2));
            readers.add(new MatrixBarcodeReader(0));
            readers.add(new StackedBarcodeReader(1));
            readers.add(new StackedBarcodeReader(0));
            readers.add(new MatrixBarcodeReader(1));

            if (tryHarder) {
                readers.add(new MultiFormatBarcodeReader(0, map));
            }
        }
        // Passing a zero-length array lets toArray allocate one of the right size.
        this.readers = (Reader2[]) readers.toArray(EMPTY_READERS);
    }

    @Override
    public final void reset() {
        Reader2[] currentReaders = this.readers;
        if (currentReaders != null) {
            int readerCount = currentReaders.length;
            for (int index = 0; index < readerCount; index++) {
                Reader2 reader = currentReaders[index];
                reader.reset();
            }
        }
    }
}
