/*
 * Drives the AI tutor conversation end to end under Robolectric against the shared StubServer,
 * opening the first dialog from the AI dialogs tab through AiDialogsScreens, which owns the
 * activity, the component, the context and the looper settling. Results are read back from the
 * training fragment's view model state and its messages adapter rather than from drawn views.
 * Every user action that reaches the server must be followed by settleWithPolls, because answers
 * and running AI requests are picked up by one-second polls on the main looper. setUp stores the
 * catalog, selects the server setting and grants paid access before any activity starts, and
 * tearDown closes the screens. Tests call startServer before opening a dialog unless they want the
 * server down.
 */
package com.daldano.presentation.ai_dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.billing.data.AppAccessState;
import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.common.dialog.record_permission_dialog.RecordPermissionDialog;
import com.daldano.presentation.base.alert.DoubleAlertDialog;
import com.daldano.presentation.base.alert.SingleAlertDialog;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.AiDialogItem;
import app.core.AiDialogMessageAiItem;
import app.core.AiDialogTrainingState;
import app.core.AiDialogViewModel;
import app.core.AppAccessRepository;
import app.core.ListeningModel;
import app.core.Message;
import app.core.MessageAction;
import app.core.UserMessageModel;
import app.core.TitleItem;
import app.core.ViewPagerAdapter;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * A conversation with the AI tutor from the AI dialogs tab, against the stand-in server: the
 * scenario loads, the dialog starts, messages (typed and spoken) get the tutor's answers, a tip,
 * the tasks, a corrected message's answer dialog, and the end with its rating.
 */
@RunWith(RobolectricTestRunner.class)
public class AiDialogTrainingTest {
    /**
     * Built fresh for each test in setUp and closed in tearDown; every helper reaches the app
     * through it.
     */
    private AiDialogsScreens screens;
    /**
     * Set only by startServer; tests that expect a failing server leave it unset and stop the
     * shared server instead.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        screens = new AiDialogsScreens();
        // Stored before the activity starts so the tab has scenarios to list; the tests expect its
        // first row to open the "cafe" scenario.
        screens.storeCatalog();
        // The app talks to the stand-in server (the stored debug setting), and the user has paid
        // access, stored in the app's access store.
        screens.useStandInServer();
        ((AppAccessRepository) screens.component.appAccessRepository.get())
                .updateAccessState(new AppAccessState.PaidAccess(false, true, 0L, "", "", false, false));
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Returns with the training fragment shown, its scenario loaded and the tutor's opening
     * message already in the list.
     */
    private SingleActivity openFirstDialog() throws Exception {
        SingleActivity activity = screens.start();
        AiDialogsFragment tab = screens.openTab(activity);
        RecyclerView list = tab.requireView().findViewById(R.id.list);
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        settleWithPolls();
        return activity;
    }

    /** Lets the dialog's one-second polls of running AI requests happen too. */
    private void settleWithPolls() {
        screens.settle();
        // Three rounds of 1100 ms, each just past the one-second poll interval, so up to three
        // polls fire, and each settle runs whatever the previous poll posted.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            screens.settle();
        }
    }

    private void startServer() {
        // Takes the shared server from SharedStubServer.get(); the stop() calls in the failure
        // tests act on that same shared server.
        server = SharedStubServer.get();
    }

    private static AiDialogTrainingFragment training(SingleActivity activity) {
        Fragment shown = AiDialogsScreens.shown(activity);
        // The message is the shown fragment, so a wrong screen is named in the failure instead of
        // surfacing as a ClassCastException.
        assertTrue(String.valueOf(shown), shown instanceof AiDialogTrainingFragment);
        return (AiDialogTrainingFragment) shown;
    }

    private void type(AiDialogTrainingFragment fragment, String text) {
        TextView editText = fragment.requireView().findViewById(R.id.editText);
        editText.setText(text);
        // AiDialogsScreens.tap presses send as a user would, and the polls that follow let the
        // tutor's answer reach the list before the method returns.
        AiDialogsScreens.tap(fragment.requireView().findViewById(R.id.sendButton));
        settleWithPolls();
    }

    private static List<String> tutorAnswers(AiDialogTrainingFragment fragment) {
        List<String> texts = new ArrayList<>();
        // Only the tutor's rows are kept, in display order, using their top text; user messages,
        // tips and other row types are skipped.
        for (ListeningModel item : fragment.getMessagesAdapter().getValue().getCurrentList()) {
            if (item instanceof AiDialogMessageAiItem) {
                texts.add(((AiDialogMessageAiItem) item).getTopText().toString());
            }
        }
        return texts;
    }

    private static List<String> rows(List<ListeningModel> list) {
        List<String> rows = new ArrayList<>();
        for (ListeningModel row : list) {
            // Every row is cast to TitleItem, so a list holding any other row type fails with a
            // ClassCastException.
            rows.add(((TitleItem) row).getModel().getText().toString());
        }
        return rows;
    }

    private static AiDialogTrainingState state(AiDialogTrainingFragment fragment) {
        // Reads the view model's current state each time it is called, so callers call it again
        // after every action instead of keeping an old value.
        return fragment.getViewModel().getTrainingState().getValue();
    }

    @Test
    public void aConversationRunsFromTheTabToItsEnd() throws Exception {
        startServer();
        SingleActivity activity = openFirstDialog();
        AiDialogTrainingFragment fragment = training(activity);
        AiDialogTrainingState started = state(fragment);
        // The tutor opens the dialog it started for the stored "cafe" scenario.
        assertEquals("cafe", started.getScenario());
        // The opening answer is "Dialog " followed by the conversation id, so it can only be
        // matched once the start has returned that id.
        assertEquals(List.of("Dialog " + started.getConversationId()), tutorAnswers(fragment));

        type(fragment, "Hello");
        type(fragment, "I would like some tea");
        // Each message got the tutor's answer, built from what was sent.
        assertEquals(List.of("Dialog " + started.getConversationId(), "Hello", "I would like some tea"), tutorAnswers(fragment));

        // The tip row under the tutor's last answer asks for a tip.
        RecyclerView messages = fragment.requireView().findViewById(R.id.messagesRecycler);
        // The list has gained rows since the first layout, so it is measured and laid out again
        // before its children are read.
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        // The tip row is taken as the last laid-out child, which sits under the tutor's last
        // answer.
        View tipRow = messages.getChildAt(messages.getChildCount() - 1);
        ((View) tipRow.findViewById(R.id.topContainer).getParent()).performClick();
        settleWithPolls();
        // The tip holds the last answer's text with an empty second value, and this single request
        // brings the hint count to 1.
        assertEquals(new app.core.Tip("Dialog " + started.getConversationId(), ""), state(fragment).getTipState());
        assertEquals(1, state(fragment).getHintsCount());

        // The tasks button opens the dialog's tasks.
        fragment.requireView().findViewById(R.id.btnAiTasks).performClick();
        screens.settle();
        // The navigation destination is checked first; the dialog fragment itself is then looked
        // up among the parent manager's fragments.
        assertEquals(R.id.aiDialogTasksDialog, activity.navController.getCurrentDestination().getId());
        AiDialogTasksDialog tasks = null;
        // If several tasks dialogs were added, the last one wins; tasks stays null if none was
        // added, and assertNotNull catches that.
        for (Fragment shown : fragment.getParentFragmentManager().getFragments()) {
            if (shown instanceof AiDialogTasksDialog) {
                tasks = (AiDialogTasksDialog) shown;
            }
        }
        assertNotNull(tasks);
        // The tasks are read through the dialog's ViewPagerAdapter: the main task, then the
        // scenario's word to say.
        assertEquals(List.of("Main task", "Say: cafe"), rows(((ViewPagerAdapter) ((RecyclerView) tasks.requireView().findViewById(R.id.recyclerView)).getAdapter()).getCurrentList()));
        tasks.requireView().findViewById(R.id.gotItButton).performClick();
        screens.settle();

        // A message the tutor corrects shows the correction in place (the small letter struck
        // through, the capital added), and its info icon opens the answer dialog.
        type(fragment, "could I have some water");
        List<ListeningModel> shown = fragment.getMessagesAdapter().getValue().getCurrentList();
        int corrected = 0;
        // Finds the first user message whose status is Info, which marks a corrected message; if
        // there is none, the index runs past the end and get throws IndexOutOfBoundsException.
        while (!(shown.get(corrected) instanceof UserMessageModel) || ((UserMessageModel) shown.get(corrected)).getStatus() != MessageAction.Info) {
            corrected++;
        }
        CharSequence marked = ((UserMessageModel) shown.get(corrected)).getTopText();
        assertEquals("cCould I have some water", marked.toString());
        // The strikethrough span found over the first character starts at index 0, so it is the
        // original small letter that is struck through.
        assertEquals(0, ((Spanned) marked).getSpanStart(((Spanned) marked).getSpans(0, 1, StrikethroughSpan.class)[0]));
        // A new layout pass binds the rows added since the last one, so the view holder at the
        // found index exists.
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        // The adapter position found above is used directly, since the list's indices and the
        // adapter positions match.
        messages.findViewHolderForAdapterPosition(corrected).itemView.findViewById(R.id.icon).performClick();
        screens.settle();
        assertEquals(R.id.aiDialogAnswerDialog, activity.navController.getCurrentDestination().getId());
        AiDialogAnswerDialog answer = null;
        for (Fragment open : fragment.getParentFragmentManager().getFragments()) {
            if (open instanceof AiDialogAnswerDialog) {
                answer = (AiDialogAnswerDialog) open;
            }
        }
        assertNotNull(answer);
        assertEquals(List.of("It would be more correct to say", "Could I have some water", "Explanation", "A sentence starts with a capital letter."),
                rows(((ViewPagerAdapter) ((RecyclerView) answer.requireView().findViewById(R.id.recyclerView)).getAdapter()).getCurrentList()));
        // Got it closes the answer dialog, and the assertion below shows navigation went back to
        // the conversation rather than further.
        answer.requireView().findViewById(R.id.gotItButton).performClick();
        screens.settle();
        assertEquals(R.id.aiDialogTrainingFragment, activity.navController.getCurrentDestination().getId());

        // Saying the scenario's word does the main task; the dialog is over and can be rated.
        type(fragment, "A cafe latte, please");
        AiDialogTrainingState over = state(fragment);
        // Saying the scenario's word ends the conversation without a further poll round.
        assertTrue(over.isConversationOver());
        // The finished dialog's hint count goes out as the user property ai_chat_unique.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("[ANALYTICS] user properties {ai_chat_unique=1}")));
        // Exactly one task is counted as done: the main task.
        assertEquals(1, over.getTasksCompletedCount());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.finishLayout).getVisibility());
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        // After the end, the last child is the rating row, and its like button records the rating
        // in the state.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.like).performClick();
        screens.settle();
        assertEquals(Boolean.TRUE, state(fragment).isLikeRated());

        // Finish leads back to the tab, where the dialog now shows as completed.
        fragment.requireView().findViewById(R.id.finishConversationButton).performClick();
        screens.settle();
        AiDialogsFragment tab = (AiDialogsFragment) AiDialogsScreens.shown(activity);
        for (ListeningModel item : tab.getUpsaleAdapter().getValue().getCurrentList()) {
            AiDialogItem dialog = (AiDialogItem) item;
            // Each row is checked both ways: the "cafe" dialog must show as completed and every
            // other dialog must not.
            assertEquals(dialog.getId().equals("cafe"), dialog.getModel().isCompleted());
        }
    }

    @Test
    public void theTutorsAnswerIsSpoken() throws Exception {
        startServer();
        // The speech the stand-in server serves plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The media info provider is set before the dialog opens, so the opening message's audio
        // already has the 60 000 ms length.
        AiDialogTrainingFragment fragment = training(openFirstDialog());

        // The tutor's opening message plays as it arrives, and stops showing as playing at its end.
        String opening = state(fragment).getMessages().get(0).getId();
        // The opening message is the first in the state's messages, and it is the one speaking
        // right after the dialog opens.
        assertEquals(opening, state(fragment).getSpeakingMessageId());
        // Sixty seconds on the main looper reach the 60 000 ms length, so playback completes and
        // the speaking id is cleared to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(null, state(fragment).getSpeakingMessageId());
    }

    @Test
    public void backAsksBeforeTheConversationIsAborted() throws Exception {
        startServer();
        SingleActivity activity = openFirstDialog();

        // Back goes through the dispatcher, so the fragment's back callback runs instead of plain
        // navigation.
        activity.getOnBackPressedDispatcher().onBackPressed();
        screens.settle();
        // The dialog stays until the user confirms; then the tab shows again.
        assertEquals(R.id.aiDialogTrainingFragment, activity.navController.getCurrentDestination().getId());
        // The question is found by its tag in the activity's manager; a missing dialog would give
        // null and fail on the next line.
        DoubleAlertDialog question = (DoubleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        // The positive button confirms the abort; until then the destination stays on the training
        // fragment.
        question.requireDialog().findViewById(R.id.positiveButton).performClick();
        screens.settle();
        assertEquals(R.id.aiDialogsFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theInputStaysAboveTheKeyboard() throws Exception {
        startServer();
        View root = training(openFirstDialog()).requireView();
        // The layout's own bottom padding is recorded first, so the IME inset can be checked as an
        // addition to it.
        int base = root.getPaddingBottom();

        // A 300 px IME inset at the bottom is added to the base padding rather than replacing it.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).build());
        assertEquals(base + 300, root.getPaddingBottom());
        // Insets with no IME bring the padding back to exactly the base, so the listener removes
        // what it added.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder().build());
        assertEquals(base, root.getPaddingBottom());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        startServer();
        AiDialogTrainingFragment fragment = training(openFirstDialog());
        View send = fragment.requireView().findViewById(R.id.sendButton);
        TextView editText = fragment.requireView().findViewById(R.id.editText);

        // Text made only of spaces counts as empty, so send is disabled.
        editText.setText("   ");
        assertFalse(send.isEnabled());
        // The disabled button is still tapped to show that a press sends nothing: only the opening
        // message remains and no outcome is set.
        AiDialogsScreens.tap(send);
        screens.settle();
        assertEquals(1, state(fragment).getMessages().size());
        assertEquals(null, state(fragment).getOutcomeMessage());

        editText.setText("Hi");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aLongDialogStillWaitsForEachAnswersAiRequests() throws Exception {
        startServer();
        AiDialogTrainingFragment fragment = training(openFirstDialog());
        // Each message sent is polled once more, as its AI requests run while it is sent.
        for (int i = 1; i <= 25; i++) {
            // Twenty-five rounds show that the polling still happens for every message, however
            // many have come before.
            type(fragment, "Message " + i);
        }
        // The tutor's answer comes while its AI requests still run: it is polled until they
        // finish, and then the user may type again.
        List<Message> messages = state(fragment).getMessages();
        // The last message in the state is taken as the tutor's answer to "Message 25".
        String answer = messages.get(messages.size() - 1).getId();
        // The view model gets that answer's response directly, outside the server flow, which
        // reproduces an answer arriving while its AI requests are still running.
        fragment.getViewModel().handleMessageResponse(new AiDialogMessageResponse(answer, "Message 25", "ai", null, null, null, null, null, null, false, false, null, null));
        // Right after that answer, input stays disabled until the polls report that the requests
        // have finished.
        assertFalse(fragment.getViewModel().getUserInputState().getValue().isUserInputEnabled());
        settleWithPolls();
        assertTrue(fragment.getViewModel().getUserInputState().getValue().isUserInputEnabled());
    }

    @Test
    public void aSpokenAnswerIsSentToTheServersSpeechRecognition() throws Exception {
        startServer();
        // The permission is granted before the dialog opens, so the dialog starts in voice mode.
        shadowOf((Application) screens.context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AiDialogTrainingFragment fragment = training(openFirstDialog());
        // With the microphone allowed, the dialog starts in voice mode.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.recordButton).getVisibility());
        View touchArea = fragment.requireView().findViewById(R.id.recordTouchArea);
        touchArea.measure(0, 0);
        // The touch area gets a 100×100 size, so events at 50,50 land inside it.
        touchArea.layout(0, 0, 100, 100);
        AiDialogViewModel viewModel = fragment.getViewModel();

        // A press whose gesture is cancelled (the system takes it over) drops its recording.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A cancelled gesture discards the recording, so the view model holds no audio file
        // afterwards.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 50, 50, 0));
        assertNull(viewModel.getAudioFile());

        touchArea.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A fresh press creates the file the recorder writes into.
        File record = viewModel.getAudioFile();
        assertNotNull(record);
        // What the recorder wrote: the stand-in server's speech recognition reads the file as text.
        Files.write(record.toPath(), "Can I have a coffee".getBytes(StandardCharsets.UTF_8));
        // Lifting the finger sends the file, and the server's speech recognition reads its bytes
        // as the text below.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        settleWithPolls();

        List<String> answers = tutorAnswers(fragment);
        // The recognized words come back as the tutor's last answer.
        assertEquals("Can I have a coffee", answers.get(answers.size() - 1));
    }

    /** A press on the record button of a started dialog while the app may not use the microphone. */
    private SingleActivity recordWithoutTheMicrophone() throws Exception {
        // No permission is granted here, so the microphone switch is what brings up the record
        // area, and the press that follows asks for the permission instead of recording.
        startServer();
        SingleActivity activity = openFirstDialog();
        AiDialogTrainingFragment fragment = training(activity);
        fragment.requireView().findViewById(R.id.microphoneSwitchButton).performClick();
        screens.settle();
        View touchArea = fragment.requireView().findViewById(R.id.recordTouchArea);
        touchArea.measure(0, 0);
        touchArea.layout(0, 0, 100, 100);

        touchArea.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50, 0));
        screens.settle();
        return activity;
    }

    private static RecordPermissionDialog recordPermissionDialog(SingleActivity activity) {
        // Searches the child manager of the primary navigation fragment, where navigation
        // destinations are added; it throws when no dialog is open there.
        for (Fragment fragment : activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            if (fragment instanceof RecordPermissionDialog) {
                return (RecordPermissionDialog) fragment;
            }
        }
        throw new AssertionError("The record permission dialog is not open");
    }

    @Test
    public void withoutTheMicrophoneTheRecordButtonAsksForIt() throws Exception {
        SingleActivity activity = recordWithoutTheMicrophone();

        assertEquals(R.id.recordPermissionDialog, activity.navController.getCurrentDestination().getId());
        RecordPermissionDialog dialog = recordPermissionDialog(activity);
        // The dialog fragment is added and its dialog is really showing, not only set as the
        // destination.
        assertTrue(dialog.requireDialog().isShowing());

        // Close returns to the conversation.
        dialog.requireDialog().findViewById(R.id.closeButton).performClick();
        screens.settle();
        // isAdded being false shows the fragment itself was removed, not merely hidden.
        assertFalse(dialog.isAdded());
        assertEquals(R.id.aiDialogTrainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theRecordPermissionDialogOpensTheAppSettings() throws Exception {
        SingleActivity activity = recordWithoutTheMicrophone();

        recordPermissionDialog(activity).requireDialog().findViewById(R.id.openSettingsButton).performClick();
        screens.settle();

        // The app's page in the system settings, where the microphone is allowed; the dialog closes.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The app-details settings action together with the app's own package: URI opens the app's
        // page in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The conversation stays the destination after the dialog closes.
        assertEquals(R.id.aiDialogTrainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aStartThatFailsIsShownAndAskedForAgain() throws Exception {
        startServer();
        SingleActivity activity = screens.start();
        RecyclerView list = screens.openTab(activity).requireView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The scenario loads; the server is down by the time the dialog asks for its start.
        for (int i = 0; i < 500 && activity.navController.getCurrentDestination().getId() != R.id.aiDialogTrainingFragment; i++) {
            // Sleeping lets the scenario's background load finish, while one main-looper task at a
            // time runs for up to about five seconds; the loop stops as soon as the training
            // fragment is shown, before its start request is answered.
            Thread.sleep(10);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Stopping the server before settling makes the pending start request fail.
        SharedStubServer.stop();
        screens.settle();
        AiDialogTrainingFragment fragment = training(activity);
        // The failed request is recorded by the id of the message that could not be loaded.
        assertEquals("conversation_start_message", state(fragment).getLoadingErrorMessageId());
        // The failure takes the place of the opening message as the only tutor row, using the
        // failed_to_receive_message text.
        assertEquals(List.of(screens.context.getString(R.string.failed_to_receive_message)), tutorAnswers(fragment));
        // The failure goes to analytics as ai_chat_failed_server_response with
        // error=CantGetMessage.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("[ANALYTICS] ai_chat_failed_server_response") && log.msg.contains("error=CantGetMessage")));

        // The row's retry asks for the start again.
        startServer();
        RecyclerView messages = fragment.requireView().findViewById(R.id.messagesRecycler);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        // The error row is the only child, and its icon retries the start request against the
        // restarted server.
        messages.getChildAt(0).findViewById(R.id.iconOneImageView).performClick();
        settleWithPolls();
        // The retry produces a normal opening built from the conversation id now in the state.
        assertEquals(List.of("Dialog " + state(fragment).getConversationId()), tutorAnswers(fragment));
    }

    @Test
    public void withTheServerDownTheLoadingScreenShowsTheError() throws Exception {
        // The server is stopped before the dialog opens, so the scenario itself fails to load.
        SharedStubServer.stop();
        SingleActivity activity = openFirstDialog();

        // The app stays on the loading screen instead of moving to the conversation.
        assertEquals(R.id.aiDialogsLoadingFragment, activity.navController.getCurrentDestination().getId());
        SingleAlertDialog error = (SingleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog");
        TextView message = error.requireDialog().findViewById(R.id.messageTextView);
        // The error uses the general error text, not the message-failure text used inside the
        // conversation.
        assertEquals(screens.context.getString(R.string.general_error_message), message.getText().toString());

        // OK leaves the loading screen for the tab.
        error.requireDialog().findViewById(R.id.positiveButton).performClick();
        screens.settle();
        // OK goes back to the tab, skipping the conversation.
        assertEquals(R.id.aiDialogsFragment, activity.navController.getCurrentDestination().getId());
    }
}
