/*
 * Builds the Epoxy list for one set of words. Each word gets a row carrying its text,
 * transcription, translation, formatted level and topic labels, and its favorite, audio and speed
 * settings. A single footer model follows, and which one is chosen by the footer flag. Rows report
 * user actions as Event objects that are forwarded to the constructor callback.
 * setSpeakingAnimation later reaches into the adapter to switch the speaking state of one built
 * row by its position.
 */
package com.daldano.presentation.choose_words.adapter.words;

import android.content.res.Resources;
import android.text.Spanned;

import com.airbnb.epoxy.TypedEpoxyController;
import com.engbright.R;

import java.util.List;

import x.CollectionUtils;
import x.Content;
import x.EpoxyModel;
import x.Function1;
import x.NoTopicWordsModel;
import x.PlaybackSpeed;
import x.SpanFormatter;
import x.Unit;
import x.WordLevelMapper;
import x.WordSpeakingModel;

public final class ChooseWordController extends TypedEpoxyController<ChooseWordController.WordsState> {

    private final Resources resources;
    private final Function1<Event, Unit> onEvent;

    public ChooseWordController(Resources resources, Function1<? super Event, Unit> onEvent) {
        this.resources = resources;
        this.onEvent = (Function1<Event, Unit>) onEvent;
    }

    // Ids in the recommended list are shifted so they differ from the same words elsewhere
    private long getItemIdForWord(long wordId, boolean footerVisible) {
        // For example, word 42 gets model id 1000042 when the footer is visible and 42 otherwise.
        return footerVisible ? wordId + RECOMMENDED_WORD_ID_OFFSET : wordId;
    }

    private Spanned getTopics(Content.Topic.Word word) {
        return SpanFormatter.INSTANCE.formatLabel(
            resources,
            resources.getString(R.string.word_card_word_topics_title),
            CollectionUtils.joinToString(word.getTopics(), null, null, null, 0, null, null, 63, null)
        );
    }

    private Spanned getWordLevel(Content.Topic.Word word) {
        return SpanFormatter.INSTANCE.formatLabel(
            resources,
            resources.getString(R.string.word_card_word_level_title),
            SpanFormatter.INSTANCE.levelName(resources, WordLevelMapper.DEFAULT.fromValue(word.getLevel())).toLowerCase()
        );
    }

    @Override
    public void buildModels(WordsState data) {
        if (data instanceof WordsState.Loaded) {
            WordsState.Loaded state = (WordsState.Loaded) data;

            for (Content.Topic.Word word : state.getWords()) {
                WordItemModel wordItem = new WordItemModel();
                wordItem.id(getItemIdForWord(word.getId(), state.isFooterVisible()));
                // The unshifted word id is set separately from the model id, which may carry the
                // recommended offset.
                wordItem.wordId(word.getId());
                wordItem.word(word.getWord());
                wordItem.transcription(word.getTranscription());
                wordItem.translation(word.getTranslation());
                wordItem.level(getWordLevel(word));
                wordItem.topics(getTopics(word));
                wordItem.favorite(word.isFavorite());
                wordItem.audioEnabled(word.isAudioEnabled());
                wordItem.speed(word.getSpeed());
                // Each row gets its own wrapper, which forwards the event to onEvent and then
                // returns Unit.
                wordItem.listener(new Function1<ChooseWordController.Event, Unit>() {
                    @Override
                    public Unit invoke(ChooseWordController.Event event) {
                        onEvent.invoke(event);
                        return Unit.INSTANCE;
                    }
                });
                add(wordItem);
            }

            // A Loaded state always adds exactly one footer, even when the word list is empty. The
            // recommended footer gets the event listener, and the topic footer gets none.
            if (state.isFooterVisible()) {
                NoRecommendedWordsModel model = new NoRecommendedWordsModel();
                // The id grows with the word count: 5 words give 77705, so the footer id changes
                // whenever the count changes.
                model.id(NO_RECOMMENDED_WORDS_ID + state.getWords().size());
                model.listener(onEvent);
                add(model);
            } else {
                NoTopicWordsModel topicWordsModel = new NoTopicWordsModel();
                // The footer id follows the state id: a state id of 3 gives 133703.
                topicWordsModel.id(NO_TOPIC_WORDS_ID + state.getId());
                add(topicWordsModel);
            }
        }
    }

    public final void setSpeakingAnimation(int position, boolean enabled, boolean animate) {
        // The position counts every model in the adapter, footer included. A model that is not a
        // WordSpeakingModel, such as a footer, is silently ignored.
        EpoxyModel<?> wordModel = getAdapter().getModelAtPosition(position);
        WordSpeakingModel speakingAnimation = wordModel instanceof WordSpeakingModel ? (WordSpeakingModel) wordModel : null;

        if (speakingAnimation != null) {
            speakingAnimation.setSpeaking(enabled, animate);
        }
    }

    private static final long RECOMMENDED_WORD_ID_OFFSET = 1000000L;
    /**
     * These are base ids for the two footers; the word count or the state id is added to each.
     */
    private static final long NO_RECOMMENDED_WORDS_ID = 77700L;
    private static final long NO_TOPIC_WORDS_ID = 133700L;
    public static final Companion Companion = new Companion();

    public static final class Companion {}

    public static abstract class WordsState {

        public WordsState() {}

        public static final class Loaded extends WordsState {

            /**
             * Used only to build the id of the no-topic footer.
             */
            public final long id;
            public final List<Content.Topic.Word> words;
            /**
             * This one flag switches both the word id offset and which footer is added.
             */
            public final boolean footerVisible;

            public Loaded(long id, List<Content.Topic.Word> words, boolean footerVisible) {
                this.id = id;
                this.words = words;
                this.footerVisible = footerVisible;
            }

            public final long getId() {
                return id;
            }

            public final List<Content.Topic.Word> getWords() {
                return words;
            }

            public final boolean isFooterVisible() {
                return footerVisible;
            }
        }
    }

    /**
     * Actions raised from the word list. The per-word events carry the word id, and where a new
     * value applies they carry that too.
     */
    public static abstract class Event {

        public Event() {}

        public static final class WordClicked extends Event {

            public final long wordId;

            public WordClicked(long wordId) {
                this.wordId = wordId;
            }

            public final long getWordId() {
                return wordId;
            }
        }

        public static final class WordPlayClicked extends Event {

            public final long wordId;

            public WordPlayClicked(long wordId) {
                this.wordId = wordId;
            }

            public final long getWordId() {
                return wordId;
            }
        }

        public static final class FavoriteToggled extends Event {

            public final long wordId;
            public final boolean favorite;

            public FavoriteToggled(long wordId, boolean favorite) {
                this.wordId = wordId;
                this.favorite = favorite;
            }

            public final long getWordId() {
                return wordId;
            }

            public final boolean isFavorite() {
                return favorite;
            }
        }

        public static final class AudioToggled extends Event {

            public final long wordId;
            public final boolean enabled;

            public AudioToggled(long wordId, boolean enabled) {
                this.wordId = wordId;
                this.enabled = enabled;
            }

            public final long getWordId() {
                return wordId;
            }

            public final boolean isEnabled() {
                return enabled;
            }
        }

        public static final class SpeedChanged extends Event {

            public final long wordId;
            public final PlaybackSpeed.Value speed;

            public SpeedChanged(long wordId, PlaybackSpeed.Value speed) {
                this.wordId = wordId;
                this.speed = speed;
            }

            public final long getWordId() {
                return wordId;
            }

            public final PlaybackSpeed.Value getSpeed() {
                return speed;
            }
        }

        /**
         * Carries no word id because it applies to the whole list.
         */
        public static final class SelectAllToggled extends Event {

            public final boolean selected;

            public SelectAllToggled(boolean selected) {
                this.selected = selected;
            }

            public final boolean isSelected() {
                return selected;
            }
        }

        public static final class BackClicked extends Event {

            /**
             * These events carry no data, so one shared instance is enough, although the public
             * constructor still allows new ones.
             */
            public static final BackClicked INSTANCE = new BackClicked();

            public BackClicked() {
                super();
            }
        }

        public static final class RetryClicked extends Event {

            public static final RetryClicked INSTANCE = new RetryClicked();

            public RetryClicked() {
                super();
            }
        }
    }
}
