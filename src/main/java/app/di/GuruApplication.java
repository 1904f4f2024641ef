/*
 * Base application class that owns the root dependency graph and injects itself before its own
 * startup work. The component holder builds the graph lazily from a fresh set of module instances.
 * onCreate then fetches the graph, casts it to AppManagerCallback and hands itself over as an
 * AppManager. The running application must therefore be an AppManager subclass, or that cast
 * throws ClassCastException.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

import com.welneria.app.AppManager;
import com.welneria.app.gsv2.data.hilt.DataModule;
import com.welneria.app.gsv2.data.hilt.ManagersModule;
import com.welneria.app.gsv2.data.hilt.NetworkModule;
import data.di.AppModule;
import data.di.MixpanelModule;
import data.di.OkHttpModule;
import data.di.RetrofitModule;

public abstract class GuruApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * ApplicationComponentManager calls this supplier on the first generatedComponent() request
     * and returns that same object on later requests. As a result, each module here is created
     * once per application instance.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(GuruApplication.this);
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            DataModule dataModule = new DataModule();
            AppModule appModule = new AppModule();
            ManagersModule managersModule = new ManagersModule();
            OkHttpModule okHttpModule = new OkHttpModule();
            NetworkModule networkModule = new NetworkModule();
            RetrofitModule retrofitModule = new RetrofitModule();
            MixpanelModule mixpanelModule = new MixpanelModule();
            return new AppComponent2(applicationContextModule, dataModule, appModule, managersModule,
                    okHttpModule, networkModule, retrofitModule, mixpanelModule, null);
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }


    @Override
    public void onCreate() {
        // The flag limits injection to a single pass even if onCreate runs again. Injection
        // happens before super.onCreate(), so a subclass that calls super first already has its
        // members injected.
        if (!injected) {
            injected = true;
            AppManagerCallback callback = (AppManagerCallback) generatedComponent();
            AppManager instance = (AppManager) this;
            callback.onManagerReady(instance);
        }
        super.onCreate();
    }
}
