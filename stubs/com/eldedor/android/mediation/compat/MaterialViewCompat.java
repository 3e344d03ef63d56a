// Stand-in for the mediation SDK's material view (com.eldedor.android.mediation), not served by any registry: a plain container; the stand-in mediation never yields a material to bind into it.
package com.eldedor.android.mediation.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMediation;

public class MaterialViewCompat extends FrameLayout {

    public MaterialViewCompat(Context context) {
        super(context);
    }

    public MaterialViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would lay the material out in the named template. */
    public void setMaterial(IEmbeddedMaterial material, String template, IMediation mediation) {
    }
}
