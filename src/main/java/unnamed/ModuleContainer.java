/*
 * Holds one optional ModuleRunner and runs it on demand, with a single shared container reachable
 * through companion.getInstance. A Builder collects a context, display defaults and a list of
 * BindableModules, and it refuses a module whose title matches one already added. build packs the
 * settings into ModuleRunner.Config and gives the runner a list made from the modules. setRunner
 * builds the runner at that moment, so settings changed on the Builder afterwards do not reach it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ModuleContainer {
    public static final Companion companion = new Companion(null);
    private ModuleRunner runner;

    /**
     * Passing null clears the runner, after which run does nothing.
     */
    public final void setRunner(Builder builder) {
        this.runner = builder == null ? null : builder.build();
    }

    public final void run() {
        ModuleRunner current = this.runner;
        if (current != null) {
            current.run();
        }
    }

    /**
     * companion.getInstance returns the static container through this holder's single instance.
     * Both are created when the holder class is initialized.
     */
    static final class ContainerHolder {
        public static final ContainerHolder instance = new ContainerHolder();
        private static final ModuleContainer container = new ModuleContainer();

        private ContainerHolder() {
        }

        public final ModuleContainer getContainer() {
            return container;
        }
    }

    public static final class Builder {
        private Context context;
        private int color;
        private int limit;
        private int spacing;
        private boolean enabled;
        private List<BindableModule<?>> modules;

        public Builder(Context application) {
            Checks.checkParameterIsNotNull(application, "application");
            this.context = application;
            // Defaults are a red colour, a limit of 200, a spacing of 10 and enabled; build copies
            // them into ModuleRunner.Config.
            this.color = Color.parseColor("#FF0000");
            this.limit = 200;
            this.spacing = 10;
            this.enabled = true;
            this.modules = (List<BindableModule<?>>) new ArrayList();
        }

        public final Builder addModule(BindableModule<?> module) {
            Checks.checkParameterIsNotNull(module, "module");
            // The method looks for the first existing module whose title matches according to
            // StringExt.equals with its flag set to true. Only when none matches is the new module
            // appended, so the first module with a given title is kept and later ones are dropped
            // silently.
            Builder $ = this;
            List<BindableModule<?>> current = $.modules;
            BindableModule<?> bindableModule;
            if (current == null) {
                bindableModule = (BindableModule<?>) null;
            } else {
                bindableModule = null;
label_1:
                for (BindableModule<?> element : current) {
                    if (StringExt.equals(element.getTitle(), module.getTitle(), true)) {
                        bindableModule = element;
                        break label_1;
                    }
                }
            }
            BindableModule<?> existingModule = bindableModule;
            if (existingModule == null) {
                List<BindableModule<?>> target = $.modules;
                if (target != null) {
                    target.add(module);
                }
            }
            return this;
        }

        public final ModuleRunner build() {
            int n = this.color;
            int n2 = this.limit;
            int n3 = this.spacing;
            boolean enabled = this.enabled;
            ModuleRunner.Config config = new ModuleRunner.Config(n, n2, n3, enabled);
            Context context = this.context;
            List<BindableModule<?>> modules = this.modules;
            // The constructor always sets modules, so this branch only guards the call that
            // follows.
            if (modules == null) {
                Checks.throwNpe();
            }
            // Config takes its values in the order colour, limit, spacing, enabled.
            return new ModuleRunner(context, (List)CollectionExt.toMutableList((Collection)modules), config);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker $constructor_marker) {
            this();
        }

        public final ModuleContainer getInstance() {
            return ContainerHolder.instance.getContainer();
        }
    }
}
