package app.core;

import com.daldano.presentation.main.SingleActivity;

/**
 * Hand injection of SingleActivity (Hilt's SingleActivity_GeneratedInjector; no annotation
 * processor runs): the activity component, ParentModule, implements this.
 */
public interface Marker7 {
    void injectSingleActivity(SingleActivity activity);
}
