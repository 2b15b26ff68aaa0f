/*
 * Builds an Epoxy list of topic rows from a UiState, marking as selected the row whose id equals
 * the selected id and sending every row click to the callback passed in. Only a Loaded state adds
 * models, so any other state renders an empty list.
 */
package com.daldano.presentation.choose_words.adapter.topics;

import android.content.res.Resources;

import com.airbnb.epoxy.TypedEpoxyController;
import com.engbright.R;

import java.util.List;

import x.Content;
import x.Function1;
import x.TopicItemModel;
import x.Unit;

public final class ChooseTopicController extends TypedEpoxyController<ChooseTopicController.UiState> {

    private final Resources resources;
    private final Function1<Long, Unit> onTopicClick;

    public ChooseTopicController(Resources resources, Function1<? super Long, Unit> onTopicClick) {
        this.resources = resources;
        // The unchecked cast lets a callback declared for any supertype of Long be handed to row
        // models that pass Long topic ids.
        this.onTopicClick = (Function1<Long, Unit>) onTopicClick;
    }

    // A topic id of -1 stands for the recommended words entry
    private String getTopicName(Content.Topic topic) {
        return topic.getId() == -1L
            ? resources.getString(R.string.Recommend)
            : topic.getName();
    }

    @Override
    public void buildModels(UiState data) {
        if (data instanceof UiState.Loaded) {
            UiState.Loaded state = (UiState.Loaded) data;

            for (Content.Topic topic : state.getTopics()) {
                TopicItemModel topicItem = new TopicItemModel();
                // The topic id doubles as the Epoxy model id, so topic ids must be unique within
                // one list.
                topicItem.id(topic.getId());
                topicItem.name(getTopicName(topic));
                // If selectedTopicId matches no topic, no row is shown as selected; passing -1
                // selects the recommended entry.
                topicItem.selected(topic.getId() == state.getSelectedTopicId());
                topicItem.clickListener(onTopicClick);
                add(topicItem);
            }
        }
    }

    public static abstract class UiState {

        public UiState() {}

        public static final class Loaded extends UiState {

            public final List<Content.Topic> topics;
            public final long selectedTopicId;

            public Loaded(List<Content.Topic> topics, long selectedTopicId) {
                this.topics = topics;
                this.selectedTopicId = selectedTopicId;
            }

            public final long getSelectedTopicId() {
                return selectedTopicId;
            }

            public final List<Content.Topic> getTopics() {
                return topics;
            }
        }
    }
}
