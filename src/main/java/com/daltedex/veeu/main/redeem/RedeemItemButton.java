/*
 * A toggle button that carries one PrizeBean and reports check changes to a SelectChangeListener.
 * Clicks can only check it, never uncheck it, so unchecking has to go through setChecked.
 */
package com.daltedex.veeu.main.redeem;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.daltedex.veeu.network.bean.PrizeBean;

public class RedeemItemButton extends ToggleButton {
    SelectChangeListener selectChangeListener;
    PrizeBean prizeBean;

    public RedeemItemButton(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    public void setOnSelectChangeListener(SelectChangeListener l) {
        selectChangeListener = l;
        // Installing this replaces any OnCheckedChangeListener set earlier. It fires for
        // programmatic setChecked changes as well as clicks, and the cast holds because the
        // listener is attached only to this button.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectChanged((RedeemItemButton) compoundButton, isChecked);
                }
            }


        });
    }

    public PrizeBean getPrizeBean() {
        return prizeBean;
    }

    public void setPrizeBean(PrizeBean prizeBean) {
        this.prizeBean = prizeBean;
    }

    @Override
    public boolean performClick() {
        // A click on a button that is already checked is consumed: it returns true without
        // toggling, so a user can select but not deselect. setChecked(false) still unchecks it.
        if (isChecked()) {
            return true;
        }
        return super.performClick();
    }

    public interface SelectChangeListener {
        void onSelectChanged(RedeemItemButton button, boolean isSelected);
    }
}
