package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.daldano.presentation.choose_language.ChooseLanguageActivity;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.splash.SplashActivity;

/**
 * id selects the work. 1 injects the language activity and 2 the main activity. Any other id
 * treats host as the splash activity. Each start activity adds one as its context listener, so
 * it is injected before onCreate. (Id 0, AppCompat's delegate start, waits in
 * ActivityInjector.library.java.)
 */
public final class ActivityInjector implements OnContextAvailableListener {
    public final AppCompatActivity host;
    public final int id;

    public ActivityInjector(AppCompatActivity host, int id) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context lifecycleOwner) {
        int i = id;
        AppCompatActivity hostActivity = this.host;
        switch (i) {
            case 1:
                // The cast throws if host is not the activity this id expects.
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) hostActivity;
                // The injected flag keeps injection to once per activity even if the listener runs again.
                if (!chooseLanguageActivity.injected) {
                    chooseLanguageActivity.injected = true;
                    ParentModule lifecycleExecute = (ParentModule) ((Marker5) chooseLanguageActivity.generatedComponent());
                    chooseLanguageActivity.notificationPermissionChecker = (NotificationPermissionChecker) lifecycleExecute.appComponent.notificationPermissionChecker.get();
                    chooseLanguageActivity.chooseLanguageActivityPresenter = lifecycleExecute.chooseLanguagePresenterProvider;
                }
                return;
            case 2:
                SingleActivity singleActivity = (SingleActivity) hostActivity;
                if (!singleActivity.injected) {
                    singleActivity.injected = true;
                    ParentModule lifecycleExecute2 = (ParentModule) ((Marker7) singleActivity.generatedComponent());
                    singleActivity.notificationPermissionChecker = (NotificationPermissionChecker) lifecycleExecute2.appComponent.notificationPermissionChecker.get();
                    singleActivity.singleActivityPresenter = lifecycleExecute2.singlePresenterProvider;
                    LanguageManager cashActivityModule = (LanguageManager) lifecycleExecute2.appComponent.languageManagerProvider.get();
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) hostActivity;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    ParentModule cashActivityModule2 = (ParentModule) ((SplashInjectorMarker) splashActivity.generatedComponent());
                    splashActivity.notificationPermissionChecker = (NotificationPermissionChecker) cashActivityModule2.appComponent.notificationPermissionChecker.get();
                    EventLogger lifecycleExecute3 = (EventLogger) cashActivityModule2.appComponent.eventLoggerProvider.get();
                    splashActivity.splashPresenter = cashActivityModule2.splashPresenterProvider;
                }
                return;
        }
    }
}
