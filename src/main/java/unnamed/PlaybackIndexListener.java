/*
 * Single-method callback that receives the newly selected index as an int.
 */
package unnamed;

public interface PlaybackIndexListener {
    public void onIndexSelected(int newIndex);
}
