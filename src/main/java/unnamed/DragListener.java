/*
 * Callback interface that receives drag movement as horizontal and vertical deltas.
 */
package unnamed;

public interface DragListener {
    void onDrag(float dx, float dy);
}
