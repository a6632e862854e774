/*
 * Binder-style service interface whose one method takes a context handle and zzba options and
 * returns a RemoteBarcodeScanner.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;

public interface BarcodeScannerService extends IInterface {
    RemoteBarcodeScanner newBarcodeScanner(RemoteObjectHandle context, zzba options);
}
