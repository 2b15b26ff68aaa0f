/*
 * Writes the AI dialog tables of BrightDataBase. Each public method hands a callback to
 * Database.createSingle, and all inserts inside that callback use the one connection it receives.
 * insertAll writes categories through firstDao and then topics through secondDao on that
 * connection. insertScenario goes through sharedDao, which is built with a reference to this
 * holder.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for AiDialogCategoryModel, AiDialogTopicModel and AiDialogScenarioModel.
 * ScenarioStore reads through it (DatabaseQueryMapper, TextLookup); these are its writes.
 */
public final class ListPresenterHolder {
  public final BrightDataBase_Impl database;

  public final RoomInsertAdapter firstDao;
  public final RoomInsertAdapter secondDao;

  public final DateConverter mutex = new DateConverter(19);

  public final OpenDelegate sharedDao;

  /**
   * sharedDao receives this last, after every other field is already assigned.
   */
  public ListPresenterHolder(BrightDataBase_Impl database) {
    this.database = database;
    this.firstDao = new RoomInsertAdapter(0);
    this.secondDao = new RoomInsertAdapter(1);
    this.sharedDao = new OpenDelegate(0, this);
  }

  /** Inserts or replaces the categories and their dialogs in one transaction. */
  public final Single insertAll(List<AiDialogCategoryModel> categories, List<AiDialogTopicModel> topics) {
    return Database.createSingle(this.database, connection -> {
      this.firstDao.insert(connection, categories);
      this.secondDao.insert(connection, topics);
      // The callback has to return a value, so Unit is the Single's success item.
      return Unit.INSTANCE;
    });
  }

  /** Inserts or replaces the scenario (its tasks as JSON). */
  public final Single insertScenario(AiDialogScenarioModel scenario) {
    return Database.createSingle(this.database, connection -> {
      this.sharedDao.insert(connection, scenario);
      return Unit.INSTANCE;
    });
  }
}
