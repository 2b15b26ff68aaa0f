/*
 * Runnable that applies one topic's enabled flag in one of two presenters, with mode fixed by the
 * constructor used. For the choose-words presenter it may reload the current word set's words and
 * drop the topic from the selection, then reloads topics, updates the topic, schedules or performs
 * a word refresh and shows the selected count. For the topics presenter it replaces the topic item
 * in the list with an updated copy, rebinds the view and may start a speech download.
 */
package app.core;

import com.daldano.data.server.UserConfigResponse;
import com.daldano.presentation.choose_words.ChooseWordsFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TopicsUpdateTask implements IoRunnable {
   public final int mode;
   public final BasePresenter owner;
   public final long topicId;
   public final boolean enabled;

   /**
    * Constructor for mode 1, the topics presenter path.
    */
   public TopicsUpdateTask(TopicsPresenter owner, long topicId, boolean enabled) {
      this.mode = 1;
      this.owner = owner;
      this.topicId = topicId;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      boolean enabled = this.enabled;
      long topicId = this.topicId;
      BasePresenter owner = this.owner;
      int index = 0;
      switch (mode) {
         case 0:
            {
               ChooseWordsPresenter presenter = (ChooseWordsPresenter) owner;
               // When enabling, the current set's words are loaded on the IO scheduler with
               // results delivered through the main-thread scheduler, and the topic id is removed
               // from the selection.
               if (enabled) {
                  presenter.tracker.update();
                  Object value = presenter.wordSets.get(presenter.currentSetKey());
                  // getClass fails fast if no word set is stored under the current key.
                  value.getClass();
                  WordSet wordSet = (WordSet) value;
                  SingleTask wordsTask = presenter.wordsRepository.loadWords(wordSet.id).subscribeOn(Schedulers.IO);
                  Scheduler scheduler = MainThread.scheduler();
                  Disposable disposable = new SingleTask(wordsTask, scheduler, 0).subscribe(new WordsConsumer(5, presenter, wordSet, false), ErrorConsumers.IGNORE);
                  // Each subscription is added to the presenter's disposables so they can be
                  // disposed together.
                  presenter.disposables.add(disposable);
                  presenter.selection.selectedIds.remove(Long.valueOf(topicId));
               }
               SingleTask topicsTask = presenter.topicsRepository.loadTopics().subscribeOn(Schedulers.IO);
               Scheduler scheduler = MainThread.scheduler();
               Disposable disposable = new SingleTask(topicsTask, scheduler, 0).subscribe(new TopicsConsumer(presenter), ErrorLoggers.LOG);
               presenter.disposables.add(disposable);
               presenter.updateTopic(topicId, enabled, false);
               // Enabling defers the follow-up presenter action by 500 ms; disabling refreshes
               // words at once.
               if (enabled) {
                  Delays.postDelayed(presenter, 500L, new PresenterAction(presenter, 2));
               } else {
                  presenter.refreshWords();
               }
               ChooseWordsView view = (ChooseWordsView) presenter.view;
               // The selected count is shown only while a view is attached.
               if (view != null) {
                  int size = presenter.selection.selectedIds.size();
                  ((ChooseWordsFragment) view).showSelectedCount(size);
               }
               return;
            }
         default:
            {
               TopicsPresenter presenter = (TopicsPresenter) owner;
               Iterator iterator = ((ArrayList) presenter.getTopics()).iterator();
               // Linear search for the position of the topic with this id; index ends at -1 if
               // none matches.
               while (true) {
                  if (!iterator.hasNext()) {
                     index = -1;
                     break;
                  }
                  if (((TopicItem) iterator.next()).id == topicId) {
                     break;
                  }
                  index++;
               }
               // An id that is not in the list makes get(-1) throw.
               TopicItem oldItem = (TopicItem) ((ArrayList) presenter.getTopics()).get(index);
               long id = oldItem.id;
               String title = oldItem.title;
               // The item is rebuilt with the old title and id and the new flag, then put back at
               // the same index so list order is kept.
               TopicItem newItem = new TopicItem(title, id, enabled);
               ((ArrayList) presenter.getTopics()).remove(index);
               ((ArrayList) presenter.getTopics()).add(index, newItem);
               TopicsFragment fragment = (TopicsFragment) presenter.view;
               if (fragment != null) {
                  List topics = presenter.getTopics();
                  BindingUtils.withBinding((TopicsBinding) fragment.binding.getValue(), new FragmentCallback(fragment, 18, topics));
               }
               SpeechSync speechSync = presenter.speechSync;
               SpeechConfig config = speechSync.settings.config;
               // Whether the download starts depends on a config response built here with fixed
               // arguments.
               if (new UserConfigResponse("", true, true, true).isUpdateSpeechFromNetworkEnabled()) {
                  speechSync.downloader.start();
               }
               return;
            }
      }
   }

   /**
    * Constructor for mode 0, the choose-words presenter path.
    */
   public TopicsUpdateTask(boolean enabled, ChooseWordsPresenter owner, long topicId) {
      this.mode = 0;
      this.enabled = enabled;
      this.owner = owner;
      this.topicId = topicId;
   }
}
