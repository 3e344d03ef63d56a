/*
 * Holds a total count and a list of typed text ranges, with selectedIndex starting at -1 until
 * something sets it.
 */
package unnamed;

import java.util.List;

public class CommentList {

    public int total;
    public List<TextRange> items;
    public int selectedIndex = -1;

    public CommentList(int total, List<TextRange> items) {
        this.total = total;
        this.items = items;
    }

    /**
     * A typed span from startIndex to endIndex, with a start and end offset kept alongside. All
     * fields are public and mutable.
     */
    public static class TextRange {
        public int type;
        public int startIndex;
        public int endIndex;
        public int startOffset;
        public int endOffset;

        public TextRange(int type, int startIndex, int endIndex, int startOffset, int endOffset) {
            this.type = type;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
        }
    }
}
