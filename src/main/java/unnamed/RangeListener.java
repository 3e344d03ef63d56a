/*
 * Callback that receives the new start and end of a range when it changes.
 */
package unnamed;

public interface RangeListener
{
    void onRangeChanged(int start, int end);
}
