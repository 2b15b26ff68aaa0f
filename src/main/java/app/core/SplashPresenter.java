package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.daldano.data.workers.CheckReinstallByPurchasesWorker;
import com.daldano.presentation.splash.SplashActivity;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Presenter for the splash screen that schedules a purchase-based reinstall check and logs
 * openings from notifications.
 */
public final class SplashPresenter extends BasePresenter {

    /**
     * Property metadata for the isFromDeeplink preference delegate.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{Reflection.property1(new PropertyReference1Impl(SplashPresenter.class, "isFromDeeplink", "isFromDeeplink()Z", 0))};
    public String pendingRoute;
    public final BooleanPref isFromDeeplinkPref;
    public final LanguageManager router;
    public final EventLogger eventLogger;
    public final WorkScheduler workScheduler;

    public SplashPresenter(LanguageManager router, EventLogger eventLogger, AppComponent2 component, WorkScheduler workScheduler) {
        super();
        // These calls reject null arguments with a NullPointerException before any field is set.
        router.getClass();
        eventLogger.getClass();
        workScheduler.getClass();
        this.router = router;
        this.eventLogger = eventLogger;
        this.workScheduler = workScheduler;
        // The stored flag defaults to false when nothing has been written yet.
        this.isFromDeeplinkPref = new BooleanPref(component.preferences, "isFromDeeplink", Boolean.FALSE);
    }

    @Override
    public final void attachView(MvpView mvpView) {
        // Only a SplashActivity may be attached; any other view fails this cast.
        SplashActivity activity = (SplashActivity) mvpView;
        activity.getClass();
        this.view = activity;
        WorkScheduler scheduler = this.workScheduler;
        scheduler.getClass();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CheckReinstallByPurchasesWorker.class);
        // The trigger set stays empty, so the constraints carry no content triggers.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        OneTimeWorkRequest request = builder.build();
        // Enqueued by unique name, so repeated attaches refer to a single named work rather than
        // separate unnamed ones.
        scheduler.workManager.enqueueUniqueWork("CheckReinstallByPurchasesWorker", ExistingWorkPolicy.KEEP, request);
    }

    public final void handleNotificationIntent(Intent intent) {
        // Both extras must be present and non-null; otherwise the intent is ignored and nothing is
        // logged.
        if (intent != null && intent.hasExtra("notification-type") && intent.hasExtra("notification-message")) {
            String type = intent.getStringExtra("notification-type");
            String message = intent.getStringExtra("notification-message");
            if (type != null && message != null) {
                AppLogger2.logger.log(Formatter.concat("[SplashPresenter] app is opened from notification: type = ", type, " ; text = ", message));
                TypedEvent event = new TypedEvent(1, type, message);
                this.eventLogger.logEvent(event);
            }
        }

    }

    /**
     * Reads the web-to-app promo code from a link another app opened us with (a VIEW intent whose
     * data carries the code as the "promocode" query parameter). The code waits in pendingRoute
     * until openScreen hands it on.
     */
    public final void checkIntentForRouteFromApps(Intent intent) {
        if (intent != null) {
            takePromocode(intent.getData());
        }
    }

    /**
     * A Facebook app link puts the original link under "target_url" in the "al_applink_data"
     * extra bundle; the promo code is read from it as from any other link.
     */
    public final void checkIntentForFacebookDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle appLinkData = intent.getBundleExtra("al_applink_data");
        String targetUrl = appLinkData != null ? appLinkData.getString("target_url") : null;
        if (targetUrl != null) {
            takePromocode(Uri.parse(targetUrl));
        }
    }

    private void takePromocode(Uri uri) {
        String promocode = uri != null && uri.isHierarchical() ? uri.getQueryParameter("promocode") : null;
        if (promocode != null && promocode.length() != 0) {
            this.pendingRoute = promocode;
            this.isFromDeeplinkPref.setValue(Boolean.TRUE, PROPERTIES[0]);
            AppLogger2.logger.log("[SplashPresenter] promocode from link: " + promocode);
        }
    }

    /**
     * Logs how this analytics session started: from a link or from the launcher.
     */
    public final void checkAmplitudeSession(Activity activity) {
        boolean fromDeeplink = (Boolean) this.isFromDeeplinkPref.getValue(PROPERTIES[0]);
        AppLogger2.logger.log("[SplashPresenter] session start: " + activity.getClass().getSimpleName() + " ; from deeplink = " + fromDeeplink);
    }

    /**
     * Without a stored native language the user picks one first; otherwise the main screen opens.
     * Either way the pending promo code goes along.
     */
    public final void openScreen() {
        SplashActivity activity = (SplashActivity) this.view;
        if (activity == null) {
            return;
        }
        String promocode = this.pendingRoute;
        if (this.router.getSelectedNativeLanguage().length() == 0) {
            activity.openChooseLanguageScreen(promocode);
        } else {
            activity.openMainScreen(promocode);
        }
    }
}
