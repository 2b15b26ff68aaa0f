package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

public final class DaoProvider {
  public final BrightDataBase_Impl database;

  public final RoomInsertAdapter firstDao;
  public final RoomInsertAdapter secondDao;

  public final DateConverter mutex = new DateConverter(19);

  public final OpenDelegate sharedDao;

  /**
   * sharedDao receives this last, after every other field is already assigned.
   */
  public DaoProvider(BrightDataBase_Impl database) {
    this.database = database;
    this.firstDao = new RoomInsertAdapter(0);
    this.secondDao = new RoomInsertAdapter(1);
    this.sharedDao = new OpenDelegate(0, this);
  }
}
