/*
 * Drives the AI dialogs tab through AiDialogsScreens, which builds the screens on the
 * application's own component. setUp stores the catalogue before any activity starts, so the tab's
 * first load reads it from the database. tearDown puts the scheduler and the environment back. The
 * first test checks the category chips and the dialogs each chip lists, reading the adapters'
 * current lists rather than their views. The second test locks the user through a stored start
 * version. It then follows the banner and a dialog row into the paywall and back, asserting each
 * destination, its arguments and the analytics lines found in ShadowLog.
 */
package com.daldano.presentation.ai_dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.core.AiDialogItem;
import app.core.ListeningModel;
import app.core.ChipItem;

/** The AI dialogs tab: the stored catalogue and where a tapped dialog or the upsale banner leads. */
@RunWith(RobolectricTestRunner.class)
public class AiDialogsFragmentTest {
    private AiDialogsScreens screens;

    @Before
    public void setUp() {
        screens = new AiDialogsScreens();
        screens.storeCatalog();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void tabListsTheStoredCategoriesAndTheirDialogs() {
        AiDialogsFragment tab = screens.openTab(screens.start());

        RecyclerView chips = tab.requireView().findViewById(R.id.chips);
        // The chips exist as child views only after a layout pass, and texts reads only the
        // children that are attached.
        layOut(chips);
        // Recommend first, then the stored categories in their order, each with its own label.
        assertEquals(List.of("Recommend", "Food and drinks", "Travel"), texts(chips));
        // Recommend lists the dialogs of every category.
        assertEquals(List.of("cafe", "shop", "airport"), dialogIds(tab));

        // With Recommend as child 0, child 2 is the Travel chip; settle lets the new selection
        // reach the dialog list before it is read.
        chips.getChildAt(2).performClick();
        screens.settle();
        assertEquals(List.of("airport"), dialogIds(tab));
        // Item 2 of the list from getAdapter is that same Travel chip, which carries its stored
        // key.
        assertEquals("travel", ((ChipItem) tab.getAdapter().getValue().getCurrentList().get(2)).getKey());
    }

    @Test
    public void aLockedUserIsSentToTheAiDialogsPaywall() {
        // A start version inside the paywall experiment, with no paid access or AI dialogs upsale.
        screens.prefs.edit().putString("startAppVersion", "1.9.0").apply();
        SingleActivity activity = screens.start();
        AiDialogsFragment tab = screens.openTab(activity);
        RecyclerView list = tab.requireView().findViewById(R.id.list);
        layOut(list);

        // The upsale banner above the locked dialogs leads to the same paywall, for no dialog.
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        screens.settle();
        assertEquals(R.id.aiDialogsPaywallFragment, activity.navController.getCurrentDestination().getId());
        Bundle arguments = activity.navController.getCurrentBackStackEntry().getArguments();
        assertEquals(AiDialogsPaywallContext.AiDialogsBanner, arguments.getSerializable("paywallContext"));
        assertNull(arguments.getString("aiDialogId"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("[ANALYTICS] ai_chat_upsale_banner_clicked {}")));
        // The paywall header's close (the intro has moved on to the next page) leads back to the tab.
        RecyclerView header = activity.findViewById(R.id.paywallRv);
        // The header's view holder exists again only after scrolling back to position 0 and laying
        // out; otherwise findViewHolderForAdapterPosition finds nothing.
        header.scrollToPosition(0);
        layOut(header);
        header.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        screens.settle();
        assertEquals(R.id.aiDialogsFragment, activity.navController.getCurrentDestination().getId());

        // The tab is looked up again from the activity, so the list read is the one shown after
        // the return.
        list = ((AiDialogsFragment) AiDialogsScreens.shown(activity)).requireView().findViewById(R.id.list);
        layOut(list);
        // Child 0 is the banner group, so child 1 is the first locked dialog, cafe, which
        // Recommend lists first.
        list.getChildAt(1).performClick();
        screens.settle();

        assertEquals(R.id.aiDialogsPaywallFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("cafe", activity.navController.getCurrentBackStackEntry().getArguments().getString("aiDialogId"));

        // The paywall's first dialog page, once fully in view, is reported.
        RecyclerView pages = activity.findViewById(R.id.paywallRv);
        // The header, three dialog pages and the offer's features.
        assertEquals(5, pages.getAdapter().getItemCount());
        // Position 1 is the first dialog page after the header, and laying out brings it fully
        // into view, which yields the page=1 event.
        pages.scrollToPosition(1);
        layOut(pages);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("[ANALYTICS] paywall_ai_chat_upsale_scrolled {page=1}")));
    }

    private static void layOut(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(RecyclerView chips) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            texts.add(((TextView) chips.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return texts;
    }

    private static List<String> dialogIds(AiDialogsFragment tab) {
        List<String> ids = new ArrayList<>();
        for (ListeningModel item : tab.getUpsaleAdapter().getValue().getCurrentList()) {
            ids.add(((AiDialogItem) item).getId());
        }
        return ids;
    }
}
