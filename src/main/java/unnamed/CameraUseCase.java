/*
 * Names an output and tags it with a type. toString gives the name, so logs show it rather than
 * the object identity.
 */
package unnamed;

/** UseCase: one camera output; captureType is the type its config names. */
public class CameraUseCase {
    public final UseCaseType captureType;
    private final String name;

    public CameraUseCase(String name, UseCaseType captureType) {
        this.name = name;
        this.captureType = captureType;
    }

    @Override
    public String toString() {
        return name;
    }
}
