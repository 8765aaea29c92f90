package unnamed;

/** Connection callbacks of an API client. */
public interface ConnectionCallbacks {}
