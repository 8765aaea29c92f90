package unnamed;

/** Superclass of GeneratedMessageStub. */
public class GeneratedMessageBase {}
