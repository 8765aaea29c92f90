/*
 * Final, empty subclass of GeneratedMessageBase that adds no members.
 */
package unnamed;

public final class GeneratedMessageStub extends GeneratedMessageBase {}
