/*
 * Receives scroll deltas, pinch scale with its focus point, and fling start points with
 * velocities.
 */
package unnamed;

interface GestureListener {

    void onScroll(float dx, float dy);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
