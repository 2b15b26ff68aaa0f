package app.core;

import com.daldano.presentation.choose_language.ChooseLanguageActivity;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.splash.SplashActivity;

/**
 * id selects the work. 0 starts the AppCompat delegate, 1 injects the language activity and 2 the
 * main activity. Any other id treats host as the splash activity.
 */
public final class ActivityInjector implements LifecycleObserverRegistrar {
    public final BaseCompatActivity host;
    public final int id;

    public ActivityInjector(BaseCompatActivity host, int id) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void bind(LifecycleOwner2 lifecycleOwner) {
        int i = id;
        BaseCompatActivity hostActivity = this.host;
        switch (i) {
            case 0:
                // onCreate must precede consuming the "androidx:appcompat" restored state, and
                // onStart comes last.
                EnableTracking1 beginService = hostActivity.getDelegate();
                beginService.onCreate();
                hostActivity.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
                beginService.onStart();
                return;
            case 1:
                // The cast throws if host is not the activity this id expects.
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) hostActivity;
                // The injected flag keeps injection to once per activity even if bind runs again.
                if (!chooseLanguageActivity.injected) {
                    chooseLanguageActivity.injected = true;
                    ParentModule lifecycleExecute = (ParentModule) ((Marker5) chooseLanguageActivity.generatedComponent());
                    chooseLanguageActivity.notificationPermissionChecker = (NotificationPermissionChecker) lifecycleExecute.appComponent.permissionCheckerProvider.get();
                    chooseLanguageActivity.presenterProvider = lifecycleExecute.chooseLanguagePresenterProvider;
                }
                return;
            case 2:
                SingleActivity singleActivity = (SingleActivity) hostActivity;
                if (!singleActivity.injected) {
                    singleActivity.injected = true;
                    ParentModule lifecycleExecute2 = (ParentModule) ((Marker7) singleActivity.generatedComponent());
                    singleActivity.notificationPermissionChecker = (NotificationPermissionChecker) lifecycleExecute2.appComponent.permissionCheckerProvider.get();
                    singleActivity.presenterProvider = lifecycleExecute2.singlePresenterProvider;
                    LanguageManager cashActivityModule = (LanguageManager) lifecycleExecute2.appComponent.languageManagerProvider.get();
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) hostActivity;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    ParentModule cashActivityModule2 = (ParentModule) ((SplashInjectorMarker) splashActivity.generatedComponent());
                    splashActivity.notificationPermissionChecker = (NotificationPermissionChecker) cashActivityModule2.appComponent.permissionCheckerProvider.get();
                    EventLogger lifecycleExecute3 = (EventLogger) cashActivityModule2.appComponent.eventLoggerProvider.get();
                    splashActivity.splashPresenter = cashActivityModule2.splashPresenterProvider;
                }
                return;
        }
    }
}
