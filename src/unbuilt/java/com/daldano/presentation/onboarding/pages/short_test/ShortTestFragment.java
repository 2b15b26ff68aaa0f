/*
 * Shows the short-test screen. Its start and skip text views forward clicks to the presenter's
 * onStartClicked and onSkipClicked. navigateToTestingStart and navigateToTraining, part of the
 * view contract, move to the testing-start or training destination through the navigation
 * controller. The layout comes from inflateBinding. The presenter comes from a provider field: M3
 * asks the app component to inject this fragment, and createPresenter then reads that field
 * through getShortTestPresenter. Click listeners reach the presenter through the static
 * presenterOf helper.
 */
package com.daldano.presentation.onboarding.pages.short_test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.App;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import shared.BaseFragment;
import shared.NavBarStyle;
import shared.PresenterProvider;
import shared.ShortTestBinding;
import shared.ShortTestPresenter;
import shared.ShortTestView;
import shared.ViewExtensionsKt;

public final class ShortTestFragment extends BaseFragment<ShortTestBinding, ShortTestView, ShortTestPresenter> implements ShortTestView {

    /**
     * Public, mutable field holding the presenter provider; it stays null until assigned, and
     * getShortTestPresenter throws if it is read while still null.
     */
    public PresenterProvider<ShortTestPresenter> shortTestPresenter;

    public final NavBarStyle.Config navBarStyle = NavBarStyle.Config.Companion.defaultStyle();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void M3(Bundle savedInstanceState) {
        // Super runs first, then the app component injects this fragment; that injection has to
        // happen before createPresenter reads shortTestPresenter, or the getter throws.
        super.M3(savedInstanceState);
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void T3() {
        super.T3();
        clearFindViewByIdCache();
    }

    @Override
    public void navigateToTestingStart() {
        FragmentKt.findNavController(this).navigate(com.engbright.R.id.action_shortTestFragment_to_testingStartFragment);
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ShortTestBinding binding = getBinding();
        TextView startTextView = binding.startTextView;
        Intrinsics.checkNotNullExpressionValue(startTextView, "startTextView");
        // The presenter is looked up through presenterOf each time a view is clicked, not captured
        // when the listener is created, so the fragment's current presenter is the one called.
        ViewExtensionsKt.setClickListener(startTextView, new Function1<View, Unit>() {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ShortTestPresenter presenter = ShortTestFragment.presenterOf(ShortTestFragment.this);
                presenter.onStartClicked();
            }

            @Override
            public Unit invoke(View o) {
                onClick(o);
                return Unit.INSTANCE;
            }
        });
        TextView skipTextView = binding.skipTextView;
        Intrinsics.checkNotNullExpressionValue(skipTextView, "skipTextView");
        ViewExtensionsKt.setClickListener(skipTextView, new Function1<View, Unit>() {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ShortTestPresenter presenter = ShortTestFragment.presenterOf(ShortTestFragment.this);
                presenter.onSkipClicked();
            }

            @Override
            public Unit invoke(View o) {
                onClick(o);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public NavBarStyle.Config getNavBarStyle() {
        return this.navBarStyle;
    }

    @Override
    public void navigateToTraining() {
        FragmentKt.findNavController(this).navigate(com.engbright.R.id.action_shortTestFragment_to_trainingFragment);
    }

    @Override
    public ShortTestBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the container only supplies layout parameters and the
        // inflated root is not added to it here.
        ShortTestBinding binding = ShortTestBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public ShortTestPresenter createPresenter() {
        // The not-null check turns a null result from the provider's get() into an immediate
        // exception instead of a later failure.
        ShortTestPresenter presenter = getShortTestPresenter().get();
        Intrinsics.checkNotNullExpressionValue(presenter, "shortTestPresenter.get()");
        return presenter;
    }

    public final PresenterProvider<ShortTestPresenter> getShortTestPresenter() {
        // Reading the field while it is null throws an UninitializedPropertyAccessException naming
        // shortTestPresenter rather than returning null.
        PresenterProvider<ShortTestPresenter> presenterProvider = this.shortTestPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shortTestPresenter");
        return null;
    }

    /**
     * Static bridge that lets the anonymous click listeners call getPresenter on the enclosing
     * fragment.
     */
    public static final ShortTestPresenter presenterOf(ShortTestFragment fragment) {
        return fragment.getPresenter();
    }
}
