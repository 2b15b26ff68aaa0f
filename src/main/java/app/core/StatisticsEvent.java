/*
 * Names the events of the statistics screen, each carrying the fixed string key that it reports
 * through EventKind.
 */
package app.core;

public enum StatisticsEvent implements EventKind {

   StatisticsScreenShown("stats_shown"),
   StatisticsTrainedAllProblemWords("stats_fix_all_problem_words"),
   StatisticsWordListOpened("stats_tap_words"),
   StatisticsWordSearch("stats_search_words"),
   StatisticsStartTrain("stats_start_train_words"),
   StatisticsFinishTrainPart("stats_finish_train_part_words"),
   StatisticsFinishTrainAll("stats_finish_train_all_words");

   /**
    * Set once for each constant by the constructor, and returned unchanged by getKey.
    */
   public final String key;

   StatisticsEvent(String key) {
      this.key = key;
   }

   @Override
   public final String getKey() {
      return this.key;
   }
}
