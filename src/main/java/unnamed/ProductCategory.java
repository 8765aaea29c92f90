/*
 * Lists the product kinds a scan can target.
 */
package unnamed;

/** The kind of product being scanned; it decides which phrase tables the matching uses. */
public enum ProductCategory {
   FOOD, PHARMA_COSMETICS
}
