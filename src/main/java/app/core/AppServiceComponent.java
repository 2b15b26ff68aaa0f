/*
 * A service-scoped component that only carries its parent AppComponent and the Service it was
 * built for. Its Builder receives the service and checks that it was set. Each call to build
 * creates a new component.
 */
package app.core;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component Hilt's ServiceComponentManager asks the singleton component for. The app
 * has no injected service, so it injects nothing.
 */
public final class AppServiceComponent implements ServiceComponent, GeneratedComponent {
   public final AppComponent appComponent;
   public final Service service;

   public AppServiceComponent(AppComponent appComponent, Service service) {
      this.appComponent = appComponent;
      this.service = service;
   }

   /** What AppComponent.serviceComponentBuilder() returns. */
   public static final class Builder implements ServiceComponentBuilder {
      private final AppComponent appComponent;
      private Service service;

      public Builder(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Builder service(Service service) {
         this.service = service;
         return this;
      }

      @Override
      public AppServiceComponent build() {
         // Throws IllegalStateException when service() was not called, or was given null, before
         // build.
         dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
         return new AppServiceComponent(appComponent, service);
      }
   }
}
