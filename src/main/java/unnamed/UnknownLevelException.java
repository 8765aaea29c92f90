package unnamed;

/** Thrown when a switch meets a value none of its branches covers (Kotlin's NoWhenBranchMatchedException). */
public final class UnknownLevelException extends RuntimeException {
}
