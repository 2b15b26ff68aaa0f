/*
 * Screen whose content is a SubscriptionView given two callbacks, each of which finishes this
 * activity when invoked.
 */
package com.daldano.presentation.preferences.subscribe;

import android.os.Bundle;

import com.daldano.App;

import shared.BaseActivity;
import shared.SubscriptionView;
import x.ie0;
import x.lf2;
import x.ns0;

public final class SubscribeActivity extends BaseActivity {

    final class FinishActionOne extends ns0 implements ie0 {
        FinishActionOne() {
            super(0);
        }

        @Override
        public Object invoke() {
            finishActivity();
            return lf2.a;
        }

        public final void finishActivity() {
            SubscribeActivity.this.finish();
        }
    }

    final class FinishActionTwo extends ns0 implements ie0 {
        FinishActionTwo() {
            super(0);
        }

        @Override
        public Object invoke() {
            finishActivity();
            return lf2.a;
        }

        public final void finishActivity() {
            SubscribeActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // activity's onCreate runs.
        App.Companion.getAppComponent().inject(this);
        super.onCreate(bundle);
        // Both callbacks have the same effect, so calling either one closes this screen; the last
        // argument is passed as false.
        setContentView(new SubscriptionView(this, new FinishActionOne(), new FinishActionTwo(), false));
    }
}
