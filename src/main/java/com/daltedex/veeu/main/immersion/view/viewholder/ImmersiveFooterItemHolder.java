/*
 * Holds the immersive list's footer row; it runs ButterKnife binding on creation but declares no
 * bound fields itself.
 */
package com.daltedex.veeu.main.immersion.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ImmersiveFooterItemHolder extends RecyclerView.ViewHolder {
    public ImmersiveFooterItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
