package unnamed;

public final class GeneratedMessageStub extends ij2 {}
