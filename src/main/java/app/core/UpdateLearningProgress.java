/*
 * Function object that, run against a Database, updates the LearningProgressModel row whose id is
 * wordId: it stores trainingProgress, sets markedAsKnown to 1 and zeroes onFastBrain,
 * trainingError and repetitionStep.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateLearningProgress implements Function1<Database, Unit> {
   public final long trainingProgress;
   public final long wordId;

   public UpdateLearningProgress(long trainingProgress, long wordId) {
      this.trainingProgress = trainingProgress;
      this.wordId = wordId;
   }

   @Override
   public final Unit invoke(Database db) {
      Cursor2 stmt = db.prepare("UPDATE LearningProgressModel SET trainingProgress = ?, onFastBrain = 0, trainingError = 0, markedAsKnown = 1, repetitionStep = 0  WHERE id = ?");

      try {
         stmt.bindLong(1, this.trainingProgress);
         stmt.bindLong(2, this.wordId);
         stmt.step();
         return Unit.INSTANCE;
      } finally {
         stmt.close();
      }
   }
}
