/*
 * Gives Rx access to the similar-word table of the Room database. insertAll and getById both hand
 * work to Database helpers: a lambda that inserts through helper, and a DatabaseQueryMapper for
 * the lookup. cache and helper are built in the constructor and live as long as the DAO.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for SimilarWordModel: per word id the ids of similar words, stored as JSON
 * in options.
 */
public final class SimilarWordDao {
  public final DateConverter cache;
  public final BrightDataBase_Impl database;
  public final OpenDelegate helper;

  public SimilarWordDao(BrightDataBase_Impl database) {
    this.cache = new DateConverter(19);
    this.database = database;
    this.helper = new OpenDelegate(3, this);
  }

  /** Inserts or replaces the words' options in one transaction. */
  public final Single insertAll(List<SimilarWordModel> words) {
    // The lambda passes the connection to helper.insert and yields Unit, so the Single's value
    // says only that the insert finished.
    return Database.createSingle(this.database, connection -> {
      this.helper.insert(connection, words);
      return Unit.INSTANCE;
    });
  }

  /** The options of the word with this id; empty when there is none. */
  public final Maybe getById(long id) {
    // The Maybe completes empty when no row has this id, rather than erroring.
    return Database.createMaybe(this.database, new DatabaseQueryMapper(this, id, 3));
  }
}
