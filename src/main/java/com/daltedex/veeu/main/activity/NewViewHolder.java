/*
 * View holder that only passes its row view to BaseViewHolder and binds no data.
 */
package com.daltedex.veeu.main.activity;

import android.view.View;

import com.daltedex.veeu.main.BaseViewHolder;

public class NewViewHolder extends BaseViewHolder {
    public NewViewHolder(View itemView) {
        super(itemView);
    }
}
