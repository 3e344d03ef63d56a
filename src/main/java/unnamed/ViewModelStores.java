/*
 * Finds the ViewModelStore for an activity or fragment. An owner supplies its own store; otherwise
 * a HolderFragment attached to it provides one.
 */
package unnamed;

import android.arch.lifecycle.HolderFragment;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ViewModelStores {

    @MainThread
    @NonNull
    public static ViewModelStore forActivity(@NonNull FragmentActivity activity) {
        if (activity instanceof ViewModelStoreOwner) {
            return ((ViewModelStoreOwner) activity).getViewModelStore();
        }
        // An activity that is not an owner gets the store of the holder fragment that
        // holderFragmentFor finds or adds for it.
        return HolderFragment.holderFragmentFor(activity).getViewModelStore();
    }

    @MainThread
    @NonNull
    public static ViewModelStore forFragment(@NonNull Fragment fragment) {
        if (fragment instanceof ViewModelStoreOwner) {
            return ((ViewModelStoreOwner) fragment).getViewModelStore();
        }
        return HolderFragment.holderFragmentFor(fragment).getViewModelStore();
    }
}
