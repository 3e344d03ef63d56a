package unnamed;

/**
 * Told by a zoomable photo view while and after the user pinches it.
 */
public interface ScaleChangeListener {
    void onScaleChanged(float scaleFactor, float focusX, float focusY);

    void onScaleEnd(float scale);
}
