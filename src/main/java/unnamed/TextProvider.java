/*
 * Returns the text held at a given index.
 */
package unnamed;

public interface TextProvider
{
    String textAt(int index);
}
