package app.core;

import android.speech.SpeechRecognizer;
import android.widget.TextView;

import java.util.LinkedHashMap;

public final class SpeechRecognitionPresenter extends CountdownPresenterBase {
    /**
     * This holds one reflective handle for the delegated property
     * isShouldShowRecordPermissionDialog, created once when the class loads.
     */
    public static final PropertyHandle[] delegatedProperties;
    public int state;
    public final EventTracker permissionsHelper;
    public final NotificationSwitchState settings;
    public final RecognizerState speechHelper;
    public final NotificationPermissionChecker navigator;
    public final AudioPlayer logger;
    public final TaggedDispatcher dispatcher;
    public final EventLogger eventTracker;
    public final LinkedHashMap pendingItems;
    public final PresenterScope lifecycleScope;

    static {
        NamedPropertyReference reference = new NamedPropertyReference(SpeechRecognitionPresenter.class, "isShouldShowRecordPermissionDialog", "isShouldShowRecordPermissionDialog()Z", 0);
        delegatedProperties = new PropertyHandle[]{ReflectionAccess.factory.mutableProperty(reference)};
    }

    public SpeechRecognitionPresenter(EventTracker permissionsHelper, NotificationSwitchState settings, RecognizerState speechHelper, NotificationPermissionChecker navigator, AudioPlayer logger, TaggedDispatcher resourceProvider, EventLogger eventTracker, AppComponent2 component) {
        super();
        this.permissionsHelper = permissionsHelper;
        this.settings = settings;
        this.speechHelper = speechHelper;
        this.navigator = navigator;
        this.logger = logger;
        this.dispatcher = resourceProvider;
        this.eventTracker = eventTracker;
        this.pendingItems = new LinkedHashMap();
        this.lifecycleScope = component.createScope();
    }

    public static void requestPermission(SpeechRecognitionPresenter speechRecognitionPresenter, PermissionCallback callback) {
        IndexedCallback indexedCallback = new IndexedCallback(15);
        // The permission request is keyed by the current item's id. IndexedCallback(15) selects
        // the handler variant used for this screen.
        speechRecognitionPresenter.permissionsHelper.request(speechRecognitionPresenter.getArgs().item.id, new EventHandler(speechRecognitionPresenter, indexedCallback), callback);
    }

    @Override
    public final void onViewDetached() {
        RecognizerState recognizerState = this.speechHelper;
        SpeechRecognizer speechRecognizer = recognizerState.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.setRecognitionListener(null);
        }
        SpeechRecognizer speechRecognizer2 = recognizerState.recognizer;
        if (speechRecognizer2 != null) {
            speechRecognizer2.stopListening();
        }
        // The flag is reset even when no recognizer exists, so the state never stays stuck at
        // listening.
        recognizerState.listening = false;
    }

    @Override
    public final void onViewAttached() {
        SpeechFragment view = (SpeechFragment) getView();
        String str = getArgs().item.title;
        String description = getArgs().item.description;
        String str2 = getArgs().item.transcription;
        ContextHolder binding = (ContextHolder) view.source;
        binding.titleTextView.setText(str);
        binding.cardTitleTextView.setText(str);
        binding.descriptionTextView.setText(description);
        TextView textView = binding.transcriptionTextView;
        // A non-null transcription is wrapped in square brackets, so "abc" is shown as "[abc]". A
        // null transcription leaves the text empty.
        textView.setText(str2 == null ? null : HashUtil.wrap(']', "[", str2));
        // The values 0 and 8 are View.VISIBLE and View.GONE. A missing transcription takes up no
        // layout space.
        textView.setVisibility(str2 != null ? 0 : 8);
        ((SpeechFragment) getView()).setListening(false);
    }

    @Override
    public final void onPause() {
        RecognizerState recognizerState = this.speechHelper;
        SpeechRecognizer speechRecognizer = recognizerState.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.setRecognitionListener(null);
        }
        SpeechRecognizer speechRecognizer2 = recognizerState.recognizer;
        if (speechRecognizer2 != null) {
            speechRecognizer2.stopListening();
        }
        recognizerState.listening = false;
    }

    @Override
    public final void onResume() {
        this.started = true;
        // Index 10 must stay aligned with the delegated property order in NotificationSwitchState.
        if (((Boolean) this.settings.autoStartPreference.getValue(NotificationSwitchState.delegatedProperties[10])).booleanValue()) {
            SpeechFragment fragment = (SpeechFragment) getView();
            // This is posted rather than run directly, so auto start happens after the current
            // frame's work.
            SpeechFragment.post(new SpeechFragmentAction(fragment, 1));
        }
    }

    public final void showCountdown() {
        SpeechFragment fragment = (SpeechFragment) getView();
        CountdownRouter router = getArgs().router;
        // This acts as a null check: it throws NullPointerException if the args carry no router.
        router.getClass();
        fragment.countdownController.start(router);
    }
}
