package unnamed;

import com.eldedor.android.mediation.api.MaterialViewElement;

import java.util.List;

/**
 * Clickable parts of a space's material view, replayed into the mediation once it is ready.
 */
class ClickableView {
    /**
     * Plain holder with no constructor; unset fields stay 0, null or false.
     */
    int spaceId;
    String layoutName;
    List<MaterialViewElement> elements;
    boolean includeAdButton;
}
