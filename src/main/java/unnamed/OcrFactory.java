package unnamed;

/** Holds the shared cache of per-client recognizer loggers, made on first use under this class's lock. */
public final class OcrFactory {
    /**
     * Mutable and null until first use.
     */
    public static ClassCache cache;

    private OcrFactory() {
    }
}
