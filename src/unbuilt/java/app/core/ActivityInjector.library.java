// The member of the R8-merged ActivityInjector from library code (AppCompatActivity's delegate start,
// id 0): it goes back into ActivityInjector when its renamed classes come in. Out of the build.
package app.core;

import com.daldano.presentation.choose_language.ChooseLanguageActivity;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.splash.SplashActivity;

/**
 * id selects the work. 0 starts the AppCompat delegate, 1 injects the language activity and 2 the
 * main activity. Any other id treats host as the splash activity.
 */
public final class ActivityInjector implements LifecycleObserverRegistrar {
    /**
     * host is the activity every id acts on; for id 0 it supplies the AppCompat delegate and the
     * saved-state registry.
     */
    public final BaseCompatActivity host;
    /**
     * id is fixed at construction and alone decides which branch bind runs.
     */
    public final int id;

    public ActivityInjector(BaseCompatActivity host, int id) {
        this.id = id;
        this.host = host;
    }

    /**
     * bind never reads lifecycleOwner; only id and host decide what happens.
     */
    @Override
    public final void bind(LifecycleOwner2 lifecycleOwner) {
        int i = id;
        BaseCompatActivity hostActivity = this.host;
        // In this class only id 0 does work; any other id returns from bind without doing
        // anything.
        switch (i) {
            case 0:
                // onCreate must precede consuming the "androidx:appcompat" restored state, and
                // onStart comes last.
                EnableTracking1 beginService = hostActivity.getDelegate();
                beginService.onCreate();
                hostActivity.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
                beginService.onStart();
                return;
            // Cases 1, 2 and the default (the start activities' injection) stand in ActivityInjector.java.
        }
    }
}
