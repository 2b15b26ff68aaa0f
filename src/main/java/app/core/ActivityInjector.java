/*
 * Injects dependencies into three kinds of activity from one listener type. When the context
 * becomes available, onContextAvailable casts host to the activity that id selects, gets the
 * parent component from that activity's generatedComponent(), and writes the notification
 * permission checker and a presenter provider into the activity's fields. The injected flag is
 * both checked and set here, so an activity is filled at most once. A host whose runtime class
 * does not match the id fails with ClassCastException at the cast.
 */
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
    public final void onContextAvailable(Context context) {
        AppCompatActivity hostActivity = this.host;
        switch (id) {
            case 1:
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) hostActivity;
                // The injected flag keeps injection to once per activity even if the listener runs again.
                if (!chooseLanguageActivity.injected) {
                    chooseLanguageActivity.injected = true;
                    // The checker is taken from the app component with get(), while the presenter
                    // field receives the provider object itself rather than a value produced by
                    // it.
                    ParentModule component = (ParentModule) ((Marker5) chooseLanguageActivity.generatedComponent());
                    chooseLanguageActivity.notificationPermissionChecker = (NotificationPermissionChecker) component.appComponent.notificationPermissionChecker.get();
                    chooseLanguageActivity.chooseLanguageActivityPresenter = component.chooseLanguagePresenterProvider;
                }
                return;
            case 2:
                SingleActivity singleActivity = (SingleActivity) hostActivity;
                if (!singleActivity.injected) {
                    singleActivity.injected = true;
                    // Same steps as the language case, using this activity's own marker type and
                    // presenter provider.
                    ParentModule component = (ParentModule) ((Marker7) singleActivity.generatedComponent());
                    singleActivity.notificationPermissionChecker = (NotificationPermissionChecker) component.appComponent.notificationPermissionChecker.get();
                    singleActivity.singleActivityPresenter = component.singlePresenterProvider;
                    LanguageManager languageManager = (LanguageManager) component.appComponent.languageManagerProvider.get();
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) hostActivity;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    // Same pattern again for the splash activity, which receives
                    // splashPresenterProvider as its presenter.
                    ParentModule component = (ParentModule) ((SplashInjectorMarker) splashActivity.generatedComponent());
                    splashActivity.notificationPermissionChecker = (NotificationPermissionChecker) component.appComponent.notificationPermissionChecker.get();
                    EventLogger eventLogger = (EventLogger) component.appComponent.eventLoggerProvider.get();
                    splashActivity.splashPresenter = component.splashPresenterProvider;
                }
                return;
        }
    }
}
