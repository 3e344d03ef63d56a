package com.daltedex.business.func.hades;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;

/**
 * Container an embedded material is shown in through a custom layout of the host app.
 */
public class BBaseMaterialViewCompat extends FrameLayout {

    public BBaseMaterialViewCompat(Context context) {
        super(context);
    }

    public BBaseMaterialViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the custom view's root in this container, replacing what was shown before.
     */
    public void registerCustomMaterialView(ICustomMaterialView customMaterialView, IEmbeddedMaterial material) {
        View root = customMaterialView.getRootView();
        // A view can have only one parent, and addView throws IllegalStateException otherwise. The
        // root is therefore detached from wherever it was shown.
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        // Clears what was shown before, so the container holds only this root.
        removeAllViews();
        addView(root);
    }
}
