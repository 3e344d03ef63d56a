/*
 * Abstract renderer with a width and height fixed at construction that binds a non-null
 * RecyclerItem for display.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class BaseItemRenderer
{
    public BaseItemRenderer(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public abstract void bind(@NonNull RecyclerItem item);

    final public int width, height;
}
