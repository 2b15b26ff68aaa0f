package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.daldano.util.NavigationBarView;

/**
 * One listener serving several owners. type selects both the behaviour and the class target is
 * cast to in each callback (the other owners wait in AttachStateListener.screens.java).
 */
public final class AttachStateListener
implements View.OnAttachStateChangeListener {
    public final int type;
    public final Object target;

    public AttachStateListener(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        switch (type) {
            case 6: {
                View navigationBar = (NavigationBarView) target;
                navigationBar.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(navigationBar);
                // Type 6 additionally installs inset hooks on the navigation bar.
                ViewCompat.setOnApplyWindowInsetsListener(navigationBar, new ActionHandler5(21, navigationBar));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
