/*
 * Shows the testing-start screen. showNumberOfWords writes a word count into a text view, and
 * navigateToTestKnowledge moves to the knowledge-test destination. Both methods are part of the
 * view contract. The presenter comes from a provider field that M3 has the app component inject
 * and that createPresenter reads. The nav bar style combines a transparent colour with the
 * knowledge-test nav bar colour resource.
 */
package com.daldano.presentation.onboarding.pages.testing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.App;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import shared.BaseFragment;
import shared.NavBarStyle;
import shared.PresenterProvider;
import shared.TestingStartBinding;
import shared.TestingStartPresenter;
import shared.TestingStartView;

public final class TestingStartFragment extends BaseFragment<TestingStartBinding, TestingStartView, TestingStartPresenter> implements TestingStartView {

    public PresenterProvider<TestingStartPresenter> testingStartPresenter;
    /**
     * Fixed style returned by getNavBarStyle, built from a transparent colour and the
     * test-knowledge nav bar colour.
     */
    public final NavBarStyle.Config navBarStyle = new NavBarStyle.Config(Integer.valueOf(android.R.color.transparent), null, Integer.valueOf(com.engbright.R.color.test_knowledge_nav_bar_color), null, false, 26, null);
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * The count is turned into text with String.valueOf, so 25 is shown as "25" with no formatting
     * or label.
     */
    @Override
    public void showNumberOfWords(int numberOfWords) {
        ((TestingStartBinding) getBinding()).numberOfWordsTextView.setText(String.valueOf(numberOfWords));
    }

    @Override
    public void M3(Bundle savedInstanceState) {
        // Injection follows super; createPresenter needs testingStartPresenter to be set by then,
        // or getTestingStartPresenter throws.
        super.M3(savedInstanceState);
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void T3() {
        // Super runs before the local view cache is emptied.
        super.T3();
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public NavBarStyle.Config getNavBarStyle() {
        return this.navBarStyle;
    }

    @Override
    public void navigateToTestKnowledge() {
        FragmentKt.findNavController(this).navigate(com.engbright.R.id.action_testingStartFragment_to_testKnowledgeFragment);
    }

    @Override
    public TestingStartBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false: the container only provides layout parameters, and the root is
        // not added to it here.
        TestingStartBinding binding = TestingStartBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public TestingStartPresenter createPresenter() {
        // A null result from the provider's get() fails here at once rather than later when the
        // presenter is used.
        TestingStartPresenter presenter = getTestingStartPresenter().get();
        Intrinsics.checkNotNullExpressionValue(presenter, "testingStartPresenter.get()");
        return presenter;
    }

    public final PresenterProvider<TestingStartPresenter> getTestingStartPresenter() {
        // A still-null field raises an UninitializedPropertyAccessException naming
        // testingStartPresenter instead of returning null.
        PresenterProvider<TestingStartPresenter> presenterProvider = this.testingStartPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testingStartPresenter");
        return null;
    }
}
