/*
 * Bundles a badge's three display values. The fields are untyped, so readers cast each one to the
 * type they expect.
 */
package unnamed;

/** The label, text colour and border colour of a risk badge (Kotlin's Triple). */
public final class RiskStyle {
    public final Object label;
    public final Object textColor;
    public final Object borderColor;

    public RiskStyle(Object label, Object textColor, Object borderColor) {
        this.label = label;
        this.textColor = textColor;
        this.borderColor = borderColor;
    }
}
