package unnamed;

/**
 * Marks the synthetic constructors of Kotlin-compiled classes; callers always pass null.
 */
public final class ConstructorMarker {
    /**
     * Private and never called, so no instance exists and null is the only value to pass.
     */
    private ConstructorMarker() {
    }
}
