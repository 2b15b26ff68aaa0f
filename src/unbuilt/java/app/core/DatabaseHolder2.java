package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

public final class DatabaseHolder2 {
  public final DateConverter cache;
  public final BrightDataBase_Impl database;
  public final OpenDelegate helper;

  public DatabaseHolder2(BrightDataBase_Impl database) {
    this.cache = new DateConverter(19);
    this.database = database;
    this.helper = new OpenDelegate(3, this);
  }
}
