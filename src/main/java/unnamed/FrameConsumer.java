package unnamed;

public interface FrameConsumer {

  void accept(em0 frame);
}
