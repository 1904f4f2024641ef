/*
 * Service-level component that injects GuruGCMMessagingService by setting its user repository from
 * the app component's provider, reading that provider anew on each injection.
 */
package app.di;

import android.app.Service;

import com.welneria.app.services.GuruGCMMessagingService;
import com.welneria.app.services.GuruGCMMessagingService_MembersInjector;

public final class ServiceComponent extends ServiceSubcomponent {

    public final AppComponent2 appComponent;

    public ServiceComponent(AppComponent2 appComponent, Service service) {
        this.appComponent = appComponent;
    }

    @Override
    public void injectGuruGCMMessagingService(GuruGCMMessagingService service) {
        GuruGCMMessagingService_MembersInjector.injectUserRepository(service, this.appComponent.userRepository.get());
    }
}
