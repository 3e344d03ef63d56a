/*
 * Keeps reflected Field handles for ViewPager's private item list and for ItemInfo's object and
 * position fields, in static fields that every caller shares. The nested helper forwards to the
 * static accessors, checks view types, and fills the fields once through initReflection. The
 * fields stay null until that lookup runs.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;

public final class ViewPagerReflection {
    /**
     * Becomes true only after all three fields are found and made accessible.
     */
    private static boolean initialized;
    public static Field viewPagerItems;
    public static Field objectOfItemInfo;
    public static Field positionOfItemInfo;
    /**
     * The shared helper; the null marker argument is ignored by the constructor.
     */
    public static final PagerReflectionHelper helper = new PagerReflectionHelper(null);

    public static final void setViewPagerItems(Field field) {
        viewPagerItems = field;
    }

    public static final void setInitialized(boolean value) {
        initialized = value;
    }

    public static final boolean isInitialized() {
        return initialized;
    }

    public static final Field getViewPagerItems() {
        return viewPagerItems;
    }

    public static final void setObjectOfItemInfo(Field field) {
        objectOfItemInfo = field;
    }

    public static final Field getObjectOfItemInfo() {
        return objectOfItemInfo;
    }

    public static final void setPositionOfItemInfo(Field field) {
        positionOfItemInfo = field;
    }

    public static final Field getPositionOfItemInfo() {
        return positionOfItemInfo;
    }

    public static final class PagerReflectionHelper {
        private PagerReflectionHelper() {
        }

        public final void setInitialized(boolean value) {
            ViewPagerReflection.setInitialized(value);
        }

        public final boolean isInitialized() {
            return ViewPagerReflection.isInitialized();
        }

        public final void setViewPagerItems(Field field) {
            ViewPagerReflection.setViewPagerItems(field);
        }

        public final Field getViewPagerItems() {
            return ViewPagerReflection.getViewPagerItems();
        }

        public final void setObjectOfItemInfo(Field field) {
            ViewPagerReflection.setObjectOfItemInfo(field);
        }

        public final Field getObjectOfItemInfo() {
            return ViewPagerReflection.getObjectOfItemInfo();
        }

        public final void setPositionOfItemInfo(Field field) {
            ViewPagerReflection.setPositionOfItemInfo(field);
        }

        public final Field getPositionOfItemInfo() {
            return ViewPagerReflection.getPositionOfItemInfo();
        }

        public final boolean isRecyclerView(View view) {
            return view instanceof RecyclerView;
        }

        public final boolean isViewPager(View view) {
            return view instanceof ViewPager;
        }

        public final boolean isAdapterView(View view) {
            return view instanceof AdapterView;
        }

        // Looks up ViewPager's private item list and ItemInfo fields once and makes them accessible
        public final void initReflection() throws ClassNotFoundException {
            if(!this.isInitialized()) {
                try {
                    this.setViewPagerItems(ViewPager.class.getDeclaredField("mItems"));
                    // setAccessible is needed so later code can read these private fields
                    // reflectively.
                    this.getViewPagerItems().setAccessible(true);
                    Class<?> itemInfoClass = Class.forName("android.support.v4.view.ViewPager$ItemInfo");
                    this.setObjectOfItemInfo(itemInfoClass.getDeclaredField("object"));
                    this.setPositionOfItemInfo(itemInfoClass.getDeclaredField("position"));
                    this.getObjectOfItemInfo().setAccessible(true);
                    this.getPositionOfItemInfo().setAccessible(true);
                    // Set last, so no caller sees the helper as initialized with fields still
                    // missing.
                    this.setInitialized(true);
                } catch (NoSuchFieldException ignored) {
                }

            }
        }

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public PagerReflectionHelper(ConstructorMarker marker) {
            this();
        }
    }
}
