/*
 * Memoises one object per key: get is synchronized, so concurrent first requests for the same key
 * still build just one instance through create.
 */
package unnamed;

import java.util.HashMap;

/** Makes one instance per key on first request and hands the same one back afterwards. */
public final class ClassCache {
    private final HashMap<Object, Object> instances = new HashMap<>();
    private final byte kind;

    // Kind 0 caches the OCR recognizer loggers, kind 1 SharingMode's shared clients.
    public ClassCache(byte kind) {
        this.kind = kind;
    }

    public synchronized Object get(Object key) {
        return instances.computeIfAbsent(key, this::create);
    }

    private Object create(Object key) {
        if (kind == 0) {
            return new OcrRecognizer((RecognizerKey) key);
        }
        if (kind == 1) {
            return new ClientInstance();
        }
        // Any kind other than 0 or 1 is refused here, on the first get, not when the cache is
        // constructed.
        throw new IllegalArgumentException("Unknown cache kind " + kind);
    }
}
