package unnamed;

/** Superclass of GeneratedMessageStub. */
public class ij2 {}
