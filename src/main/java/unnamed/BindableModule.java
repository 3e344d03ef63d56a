/*
 * Pairs a data module with a view module of the same type and drives them through their lifecycle.
 * The data module is bound to the view before it loads and unbound before it is released, and the
 * title is left to subclasses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class BindableModule<T> {
    private DataModule<T> dataModule;
    private ViewModule<T> viewModule;

    public BindableModule(DataModule<T> dataModule, ViewModule<T> viewModule) {
        Checks.checkParameterIsNotNull(dataModule, "dataModule");
        Checks.checkParameterIsNotNull(viewModule, "viewModule");
        this.dataModule = dataModule;
        this.viewModule = viewModule;
    }

    protected final DataModule<T> getDataModule() {
        return this.dataModule;
    }

    public abstract String getTitle();

    public final void bindAndLoad() {
        this.dataModule.bind(this.viewModule);
        this.dataModule.load();
    }

    public final void unbindAndRelease() {
        this.dataModule.unbind(this.viewModule);
        this.dataModule.release();
    }

    public final void recycle() {
        this.dataModule.recycle();
    }

    public final View createView(ViewGroup parent) {
        return this.viewModule.createView(parent);
    }
}
