/*
 * Shows the knowledge-test result screen. Two percentages arrive as navigation arguments. They are
 * read lazily into a TestResultViewModel and handed to the presenter's setResults when the view is
 * created. showResult fills the title, description and button texts from a TestResultUiModel, then
 * wires the buttons depending on whether a level is suggested. Button clicks go back to the
 * presenter, and navigateToCreateProgram moves on to program creation. The presenter comes from a
 * provider field injected in M3.
 */
package com.daldano.presentation.onboarding.pages.testing.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.App;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import shared.BaseFragment;
import shared.NavBarStyle;
import shared.PresenterProvider;
import shared.TestKnowledgeResultBinding;
import shared.TestKnowledgeResultPresenter;
import shared.TestKnowledgeResultView;
import shared.TestResultUiModel;
import shared.TestResultViewModel;
import shared.ViewExtensionsKt;

public final class TestKnowledgeResultFragment extends BaseFragment<TestKnowledgeResultBinding, TestKnowledgeResultView, TestKnowledgeResultPresenter> implements TestKnowledgeResultView {

    public PresenterProvider<TestKnowledgeResultPresenter> testResultPresenter;

    /**
     * Reads the navigation arguments on first getValue, fetching the bundle through
     * ArgumentsSupplier at that moment; reading it while the fragment has no arguments throws
     * IllegalStateException.
     */
    public final NavArgsLazy viewModelLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(TestResultViewModel.class), new ArgumentsSupplier(this));

    /**
     * Fixed style returned by getNavBarStyle, using a transparent colour and the test-result nav
     * bar colour resource.
     */
    public final NavBarStyle.Config navBarStyle = new NavBarStyle.Config(Integer.valueOf(android.R.color.transparent), null, Integer.valueOf(com.engbright.R.color.test_result_nav_bar_color), null, false, 26, null);

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Both percentage reads in onViewCreated go through this getter, so they share the arguments
     * held by the lazy holder.
     */
    public final TestResultViewModel getViewModel() {
        return (TestResultViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void navigateToCreateProgram() {
        FragmentKt.findNavController(this).navigate(com.engbright.R.id.action_testKnowledgeResultFragment_to_createProgramFragment);
    }

    @Override
    public void M3(Bundle savedInstanceState) {
        // Injection after super must set testResultPresenter before createPresenter reads it.
        super.M3(savedInstanceState);
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void T3() {
        super.T3();
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setResults receives the first-time percentage first and the second-time percentage
        // second, both taken from the navigation arguments.
        getPresenter().setResults(getViewModel().getFirstTimePercentage(), getViewModel().getSecondTimePercentage());
    }

    @Override
    public NavBarStyle.Config getNavBarStyle() {
        return this.navBarStyle;
    }

    @Override
    public void showResult(TestResultUiModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        TestKnowledgeResultBinding binding = getBinding();
        binding.titleTextView.setText(viewModel.getTitle());
        binding.descriptionTextView.setText(viewModel.getDescription());
        binding.startTextView.setText(viewModel.getStartButtonText());
        // With a suggested level there are two choices: the start button moves to the suggested
        // level, and the second button, given its own text here, keeps the currently selected
        // level.
        if (viewModel.getSuggestedLevel() != null) {
            TextView startTextView = binding.startTextView;
            Intrinsics.checkNotNullExpressionValue(startTextView, "startTextView");
            ViewExtensionsKt.setClickListener(startTextView, new Function1<View, Unit>() {
                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    TestKnowledgeResultPresenter presenter = TestKnowledgeResultFragment.presenterOf(TestKnowledgeResultFragment.this);
                    presenter.onStartWithSuggestedLevel();
                }

                @Override
                public Unit invoke(View o) {
                    onClick(o);
                    return Unit.INSTANCE;
                }
            });
            binding.keepSelectedLevelTextView.setText(viewModel.getKeepLevelButtonText());
            TextView keepSelectedLevelTextView = binding.keepSelectedLevelTextView;
            Intrinsics.checkNotNullExpressionValue(keepSelectedLevelTextView, "keepSelectedLevelTextView");
            ViewExtensionsKt.setClickListener(keepSelectedLevelTextView, new Function1<View, Unit>() {
                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    TestKnowledgeResultPresenter presenter = TestKnowledgeResultFragment.presenterOf(TestKnowledgeResultFragment.this);
                    presenter.onKeepSelectedLevel();
                }

                @Override
                public Unit invoke(View o) {
                    onClick(o);
                    return Unit.INSTANCE;
                }
            });
            // The return keeps the no-suggestion branch below from replacing the start listener
            // just set and hiding the keep button.
            return;
        }
        // Without a suggested level, the start button itself keeps the selected level, so this
        // path also reaches onKeepSelectedLevel, but through startTextView.
        TextView startTextView = binding.startTextView;
        Intrinsics.checkNotNullExpressionValue(startTextView, "startTextView");
        ViewExtensionsKt.setClickListener(startTextView, new Function1<View, Unit>() {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestKnowledgeResultPresenter presenter = TestKnowledgeResultFragment.presenterOf(TestKnowledgeResultFragment.this);
                presenter.onKeepSelectedLevel();
            }

            @Override
            public Unit invoke(View o) {
                onClick(o);
                return Unit.INSTANCE;
            }
        });
        TextView keepSelectedLevelTextView = binding.keepSelectedLevelTextView;
        Intrinsics.checkNotNullExpressionValue(keepSelectedLevelTextView, "keepSelectedLevelTextView");
        // 4 is View.INVISIBLE: the keep button is hidden but still takes its layout space, so the
        // surrounding views do not shift.
        keepSelectedLevelTextView.setVisibility(4);
    }

    @Override
    public TestKnowledgeResultBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the container only supplies layout parameters.
        TestKnowledgeResultBinding binding = TestKnowledgeResultBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public TestKnowledgeResultPresenter createPresenter() {
        // A null presenter from the provider fails immediately here.
        TestKnowledgeResultPresenter presenter = getTestResultPresenter().get();
        Intrinsics.checkNotNullExpressionValue(presenter, "testResultPresenter.get()");
        return presenter;
    }

    public final PresenterProvider<TestKnowledgeResultPresenter> getTestResultPresenter() {
        // A null field raises an UninitializedPropertyAccessException naming testResultPresenter.
        PresenterProvider<TestKnowledgeResultPresenter> presenterProvider = this.testResultPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testResultPresenter");
        return null;
    }

    /**
     * Static bridge that the anonymous click listeners use to call getPresenter on the enclosing
     * fragment.
     */
    public static final TestKnowledgeResultPresenter presenterOf(TestKnowledgeResultFragment fragment) {
        return fragment.getPresenter();
    }
}
