package unnamed;

/** Kotlin's one-argument function type, under the name the Java callers give it. */
public interface ObjectFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
