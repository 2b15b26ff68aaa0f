/*
 * Checks the topics screen opened from the settings row against rows stored in the app's Room
 * database. setUp inserts three topics through the DAO that the app's component supplies. The test
 * toggles switches and reads the selected ids back through the same DAO with selectedIds(). The
 * rule shown is that the only selected topic can't be switched off: the tap brings up an alert and
 * the selection stays unchanged. Once another topic is selected, the first can be switched off.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.destination;
import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.item;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CompoundButton;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.topics.TopicsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.core.AppComponent;
import com.engbright.R;
import app.core.TopicDao;
import app.core.TopicModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The topics screen opened from the settings row: toggles stored in bright-db, the last topic kept. */
@RunWith(RobolectricTestRunner.class)
public class TopicsFragmentTest {
    private TopicDao topics;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the same database the app's component gives the screens, so rows inserted here
        // are what the topics list shows.
        BrightDataBase db = (BrightDataBase) ((AppComponent) ((App) context).generatedComponent()).database.get();
        topics = db.getStatisticsDao();
        // The insert is blocked on before the activity starts, so the list sees all three rows. At
        // this point the io scheduler is still RxJava's default pool, because start() has not yet
        // replaced it.
        topics.insertAll(Arrays.asList(new TopicModel(1, "Food", "Еда", true, 1, true),
                new TopicModel(2, "Home", "Дом", true, 2, false),
                new TopicModel(3, "Old", "Старое", false, 3, false))).subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void tearDown() {
        // start() changed the io scheduler handler; the reset restores RxJava's default for the
        // next test.
        RxJavaPlugins.reset();
    }

    @Test
    public void toggledTopicsAreStoredAndTheLastSelectedOneIsKept() {
        SingleActivity activity = SettingsScreens.start();
        row(openSettingsTab(activity).getBinding().rvSetting, "Topics for learning").performClick();
        idle();
        TopicsFragment fragment = (TopicsFragment) shown(activity);

        // Only enabled topics are offered; Food is the one selected, so it cannot be switched off.
        CompoundButton food = (CompoundButton) item(fragment.getBinding().recyclerView, "Еда");
        assertTrue(food.isChecked());
        food.performClick();
        idle();
        // The refusal comes as a dialog tagged SingleAlertDialog, and the stored selection stays
        // [1].
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog"));
        assertEquals(Arrays.asList(1L), selectedIds());
        // The switch is looked up again after the refused tap rather than reusing the old
        // reference, and must still be checked.
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "Еда")).isChecked());

        item(fragment.getBinding().recyclerView, "Дом").performClick();
        idle();
        // The comparison depends on order: the query must return id 1 before id 2.
        assertEquals(Arrays.asList(1L, 2L), selectedIds());
        item(fragment.getBinding().recyclerView, "Еда").performClick();
        idle();
        // With Дом also selected, Food is no longer the only one, so it can be switched off,
        // leaving [2].
        assertEquals(Arrays.asList(2L), selectedIds());
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "Дом")).isChecked());

        // The back arrow returns to the settings.
        fragment.getBinding().btnBack.performClick();
        idle();
        assertEquals(R.id.settingsFragment, destination(activity));
    }

    private List<Long> selectedIds() {
        // Blocks on the query, then collects each TopicModel's id in the order the query returned
        // them.
        List<?> selected = (List<?>) topics.getSelectedTopics().subscribeOn(Schedulers.io()).blockingGet();
        Long[] ids = new Long[selected.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((TopicModel) selected.get(i)).id;
        }
        return Arrays.asList(ids);
    }
}
