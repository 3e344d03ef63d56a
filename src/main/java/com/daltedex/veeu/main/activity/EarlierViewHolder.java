/*
 * View holder that only passes its row view to BaseViewHolder and binds no data.
 */
package com.daltedex.veeu.main.activity;

import android.view.View;

import com.daltedex.veeu.main.BaseViewHolder;

public class EarlierViewHolder extends BaseViewHolder {
    public EarlierViewHolder(View itemView) {
        super(itemView);
    }
}
