package app.core;

import android.content.res.Resources;
import android.widget.TextView;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.settings.adapter.SettingsItems;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.engbright.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action whose behaviour is selected by {@code simpleName}; {@code owner} and {@code to}
 * carry the two captured values of the chosen action.
 */
public final class SwitchFunction0 implements Function0 {
    public final int simpleName;
    public final Object owner;
    public final Object to;

    @Override
    public final Object invoke() {
        switch (this.simpleName) {
            case 10: {
                LanguageLevelFragment languageLevelFragment = (LanguageLevelFragment) this.owner;
                Set selectedLevels = (Set) this.to;
                Resources resources = languageLevelFragment.getResources();
                Objects.requireNonNull(resources);
                ArrayList items = new ArrayList();
                String string = resources.getString(R.string.For_what_level_you_want_words);
                items.add(new SettingsItems.SectionHeaderItem(string));
                SettingsItems.LanguageLevelItem beginner = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Beginner, selectedLevels);
                items.add(beginner);
                SettingsItems.LanguageLevelItem intermediate = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Intermediate, selectedLevels);
                items.add(intermediate);
                SettingsItems.LanguageLevelItem advanced = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Advanced, selectedLevels);
                items.add(advanced);
                String hint = resources.getString(R.string.we_will_be_offering_you_words);
                items.add(new SettingsItems.FooterTextItem(hint));
                return items;
            }
            case 18: {
                TopicsFragment topicsFragment = (TopicsFragment) this.owner;
                List items = (List) this.to;
                Resources resources = topicsFragment.getResources();
                Objects.requireNonNull(resources);
                ArrayList topicItems = new ArrayList();
                String string = resources.getString(R.string.Choose_topics_for_learning);
                topicItems.add(new SettingsItems.SectionHeaderItem(string));
                // Assumes at least one topic; an empty list makes first() throw. With a single
                // topic the same entry is added both as TOP and as BOTTOM.
                String firstTitle = title((TopicModel) CollectionsKt.first(items));
                boolean firstSelected = ((TopicModel) CollectionsKt.first(items)).isSelected;
                long firstId = ((TopicModel) CollectionsKt.first(items)).id;
                SettingsItems.TopicItem firstItem = new SettingsItems.TopicItem(firstTitle, firstSelected, firstId);
                topicItems.add(firstItem);
                // Topics between the first and the last are marked MIDDLE. For example, 5 topics
                // give lastMiddle 3, so indices 1 to 3 are middle items; with 2 topics no middle
                // item is added.
                int lastMiddle = items.size() - 2;
                if (1 <= lastMiddle) {
                    int position = 1;
                    while (true) {
                        TopicModel data = (TopicModel) items.get(position);
                        SettingsItems.TopicItem middleItem = new SettingsItems.TopicItem(title(data), data.isSelected, data.id);
                        topicItems.add(middleItem);
                        if (position == lastMiddle) {
                            break;
                        }
                        position++;
                    }
                }
                String lastTitle = title((TopicModel) CollectionsKt.last(items));
                boolean lastSelected = ((TopicModel) CollectionsKt.last(items)).isSelected;
                long lastId = ((TopicModel) CollectionsKt.last(items)).id;
                SettingsItems.TopicItem lastItem = new SettingsItems.TopicItem(lastTitle, lastSelected, lastId);
                topicItems.add(lastItem);
                return topicItems;
            }
            case 21: {
                VocabularyTestIntroBinding introView = (VocabularyTestIntroBinding) this.owner;
                VocabularyTestIntroFragment fragment = (VocabularyTestIntroFragment) this.to;
                TextView textView = introView.titleText;
                textView.setText(fragment.getString(R.string.get_ready));
                AnimatorUtils.fadeIn(textView);
                return Unit.INSTANCE;
            }
            // The other cases wait in SwitchFunction0.screens.java (screens not built yet) and
            // SwitchFunction0.library.java (library code).
            default:
                return null;
        }
    }

    /** A topic's name in the native language, else its English one. */
    private static String title(TopicModel topic) {
        return topic.translatedName != null ? topic.translatedName : topic.originalName != null ? topic.originalName : "";
    }

    /**
     * The constructor takes the owner first and the selector second, while the fields are declared
     * in the opposite order.
     */
    public SwitchFunction0(Object owner, int simpleName, Object to) {
        this.simpleName = simpleName;
        this.owner = owner;
        this.to = to;
    }
}
