/*
 * Built only through its Builder, which refuses to build without a saved-state holder. It keeps
 * the app component and that holder, and creates its retained lifecycle once in a field
 * initializer, so every caller gets the same lifecycle object. Each activityComponentBuilder call
 * starts a fresh activity-component builder with this component as parent. Every activity instance
 * therefore gets its own activity component, while all of them share this retained one and,
 * through it, the app component.
 */
package app.core;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component (what Hilt generates, written by hand): it outlives configuration
 * changes in Hilt's retained view model, builds the activity component for each activity
 * instance, and owns the retained lifecycle Hilt clears when the activity finishes.
 */
public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
   /**
    * Shared with every activity component this one builds.
    */
   public final AppComponent appComponent;
   public final SavedStateHandleHolder savedStateHandleHolder;
   public final ActivityRetainedLifecycle lifecycle =
       ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

   public RetainedComponent(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      this.savedStateHandleHolder = savedStateHandleHolder;
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on every call; nothing built by an earlier call is reused.
      return new ParentModule.Builder(appComponent, this);
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
   }

   /** What AppComponent.retainedComponentBuilder() hands Hilt's retained view model. */
   public static final class Builder implements ActivityRetainedComponentBuilder {
      private final AppComponent appComponent;
      /**
       * Not final: it stays null until savedStateHandleHolder is called, and build checks it.
       */
      private SavedStateHandleHolder savedStateHandleHolder;

      public Builder(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Builder savedStateHandleHolder(SavedStateHandleHolder holder) {
         this.savedStateHandleHolder = holder;
         // Returns the same builder so the setter can be chained into build.
         return this;
      }

      @Override
      public RetainedComponent build() {
         // Throws an IllegalStateException naming SavedStateHandleHolder when the holder was never
         // given.
         dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
         // Every build returns a new component; two builds from one builder share the app
         // component and the holder.
         return new RetainedComponent(appComponent, savedStateHandleHolder);
      }
   }
}
