package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.engbright.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseLanguageBindingTest {
    @Test
    public void inflaterBindsTheChooseLanguageViewsAndAttachesOnRequest() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        FragmentChooseLanguageBinding binding = (FragmentChooseLanguageBinding) ChooseLanguageBindingInflater.BINDING_INFLATER
                .invoke(LayoutInflater.from(context), parent, true);
        assertNotNull(binding.rvLanguage);
        assertNotNull(binding.btnBack);
        assertEquals(binding.getRoot(), parent.getChildAt(0));
        assertEquals(R.id.topShadow, binding.topShadow.getId());
    }
}
