/*
 * Wraps a single ScanModel, set once at construction and never changed.
 */
package unnamed;

public final class ScanResultHolder {

   public final ScanModel model;

   public ScanResultHolder(ScanModel model) {
      this.model = model;
   }

}
