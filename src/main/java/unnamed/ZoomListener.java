/*
 * Callback interface for a zoom scale, with or without a focus point.
 */
package unnamed;

public interface ZoomListener {
    void onZoom(float scale);

    void onZoomAt(float scale, float focusX, float focusY);
}
