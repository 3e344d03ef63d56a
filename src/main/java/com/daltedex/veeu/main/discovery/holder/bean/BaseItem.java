/*
 * Pairs one model object with an integer view type so an adapter can choose a holder layout per
 * item; setT stores the model and getModel returns it.
 */
package com.daltedex.veeu.main.discovery.holder.bean;

public class BaseItem<Model> {

    private Model model;

    public Model getModel() {
        return model;
    }

    public void setT(Model model) {
        this.model = model;
    }

    /**
     * Defaults to 0, the same value the adapter reports for a missing item.
     */
    private int itemViewType;

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * 是否可清除，在推新的数据时不需要清除的数据塞法
     */
    public boolean isClearable() {
        return true;
    }
}
