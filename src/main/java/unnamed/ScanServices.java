/*
 * Unpacks a ScanComponents bundle into typed final fields by casting each member. A component of
 * the wrong type fails with ClassCastException during construction, not later on use.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;

public final class ScanServices {
   public final ScannerEngine scanner;
   public final ScannerOptions options;
   public final zzcs detectorA;
   public final zzcs detectorB;
   public final BarcodeKey barcodeConfig;

   public ScanServices(ScanComponents components) {
      this.scanner = (ScannerEngine)components.scanner;
      this.options = (ScannerOptions)components.options;
      this.detectorA = (zzcs)components.detectorA;
      this.detectorB = (zzcs)components.detectorB;
      this.barcodeConfig = (BarcodeKey)components.barcodeConfig;
   }
}
