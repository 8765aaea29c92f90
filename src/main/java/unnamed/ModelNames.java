/*
 * Resolves library versions by name from classpath properties files and caches each answer for the
 * life of the process.
 */
package unnamed;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the version of a library from its "/NAME.properties" resource, "UNKNOWN" when it has none. */
public final class ModelNames {
    public static final ModelNames instance = new ModelNames();

    private final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<>();

    public String resolve(Object key) {
        // computeIfAbsent caches every answer, including UNKNOWN, so each name's resource is read
        // at most once. A null key becomes the name "null".
        return versions.computeIfAbsent(String.valueOf(key), name -> {
            // The leading slash looks the resource up from the classpath root; for example the key
            // foo reads /foo.properties.
            try (InputStream in = ModelNames.class.getResourceAsStream("/" + name + ".properties")) {
                if (in != null) {
                    Properties properties = new Properties();
                    properties.load(in);
                    // A file that has no version property also yields UNKNOWN.
                    return properties.getProperty("version", "UNKNOWN");
                }
            } catch (java.io.IOException ignored) {
                // an unreadable file counts as no version
            }
            return "UNKNOWN";
        });
    }
}
