package unnamed;

/**
 * The config store fed from the server; clicks on its settings go to the holder.
 */
class RemoteConfigStore implements ConfigStore {

    interface ClickListener {
    }

    /**
     * Null until setHolder is called.
     */
    private ClickListener holder;

    void setHolder(ClickListener holder) {
        this.holder = holder;
    }
}
