package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.injection.PermissionActivity;

public abstract class ImageActivityBase extends PermissionActivity implements g.a.b.b_2 {
    /**
     * Volatile is needed for the double-checked lock below. Without it, another thread could see a
     * holder that is not fully built.
     */
    public volatile g.a.a.e.c.a componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;
    public ImageActivityBase() {
        super();
        // Registered in the constructor so injection runs at the start of creation, before
        // subclasses read injected fields.
        addOnContextAvailableListener(new ImageActivityContextListener((ImageActivityBase) this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new g.a.a.e.c.a(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f.s.a.j(this, super.getDefaultViewModelProviderFactory());
    }
}
