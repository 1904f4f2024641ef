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

import javax.inject.Singleton;

/**
 * Root singleton component. Removing a module here removes its bindings from every child as well.
 * AppManagerCallback must stay implemented because GuruApplication casts the component to it.
 */
@Component(
    modules = {
            ViewModelModule.class,
            ServiceSubcomponentModule.class,
            g.a.a.e.d.b_2.class,

            BindsModule.class,
            DataModule.class,
            ApiModule.class,
            AppModule.class,

            g.a.a.d.c_2.class,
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
        g.a.a.d.a,
        g.a.a.e.c.c_2.a,
        g.a.a.e.c.h_2.a,
        g.a.b.a{

}
