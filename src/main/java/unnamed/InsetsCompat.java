/*
 * Wraps platform window insets in an Impl and compares wrappers by the insets they wrap.
 */
package unnamed;

import android.view.WindowInsets;
import java.util.Objects;

/** WindowInsetsCompat over the platform insets; equal when the insets are. */
public final class InsetsCompat {
    public final Impl impl;

    public InsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    /**
     * Returns the top of the system window insets, in pixels.
     */
    public int getTopInset() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both use the wrapped insets, which keeps them consistent when
        // wrappers are used as map keys. Two wrappers that both hold null insets compare equal.
        return o instanceof InsetsCompat && Objects.equals(impl.insets, ((InsetsCompat) o).impl.insets);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null insets.
        return Objects.hashCode(impl.insets);
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean isConsumed() {
            return insets.isConsumed();
        }
    }
}
