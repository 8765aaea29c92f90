/*
 * Lists pass between calls as Object; finish rejects any field that still has no annotation type.
 */
package unnamed;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds an encoder's field descriptors in a chain: add(type, tag) gives the first field,
 * tag(fields, n) opens the next with tag n, add(type, fields) sets its annotation type, finish
 * returns the fields as a read-only list of (annotation type, IntTag) entries.
 */
public final class EncoderConfig {
  private EncoderConfig() {}

  public static Object add(Class annotationType, Object fieldsOrTag) {
    // On the first call fieldsOrTag is a single IntTag, so a new one-element ArrayList is made;
    // later calls keep growing that same list.
    List fields = fieldsOrTag instanceof List ? (List) fieldsOrTag : new ArrayList(List.of(fieldsOrTag));
    int last = fields.size() - 1;
    // Calling add twice without a tag in between fails here, because the last element is already
    // an entry, not an IntTag.
    fields.set(last, new SimpleImmutableEntry(annotationType, (IntTag) fields.get(last)));
    return fields;
  }

  public static Object tag(Object fields, int tag) {
    ((List) fields).add(new IntTag(tag));
    return fields;
  }

  public static List finish(Object fields) {
    for (Object field : (List) fields) {
      if (!(field instanceof SimpleImmutableEntry)) {
        throw new IllegalStateException("Field " + field + " has no annotation type");
      }
    }
    return Collections.unmodifiableList((List) fields);
  }
}
