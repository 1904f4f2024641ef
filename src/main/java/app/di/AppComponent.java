/*
 * Declares the application-wide Dagger component. The module list defines every binding available
 * at the root, and @Singleton lets those modules' singleton-scoped bindings exist once per
 * component instance. Through ServiceSubcomponentModule it can also build ServiceSubcomponent
 * children. The implemented interfaces are the entry points Hilt's managers use to get
 * activity-retained and service component builders. AppManagerCallback lets the application object
 * be injected after the component is built.
 */
package app.di;

import com.welneria.app.gsv2.data.hilt.BindsModule;
import com.welneria.app.gsv2.data.hilt.DataModule;
import com.welneria.app.gsv2.data.hilt.ManagersModule;
import com.welneria.app.gsv2.data.hilt.NetworkModule;
import data.di.ApiModule;
import data.di.AppModule;
import data.di.ErrorModule;
import data.di.OkHttpModule;
import data.di.RetrofitModule;
import data.di.MixpanelModule;

import dagger.Component;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Component(
    modules = {
            ViewModelModule.class,
            ServiceSubcomponentModule.class,
            ApplicationContextModule.class,

            BindsModule.class,
            DataModule.class,
            ApiModule.class,
            AppModule.class,

            ManagersModule.class,
            OkHttpModule.class,
            NetworkModule.class,
            RetrofitModule.class,
            ErrorModule.class,
            MixpanelModule.class
    }

)
@Singleton
public  abstract  class AppComponent  implements

        AppManagerCallback,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {

}
