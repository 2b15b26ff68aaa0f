/*
 * Runs one SQL statement against the Database passed to invoke. It binds each Long in args to
 * 1-based positions in order, and binds SQL NULL for null elements. mode picks what is done with
 * the prepared statement. Modes 0, 1 and any unlisted value step once and return Unit. Modes 2 and
 * 3 map every row into a list of TopicModel, and mode 4 maps every row into a list of WordModel.
 * Every branch closes the statement in a finally block, so it is released even when binding,
 * stepping or reading throws.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DbQueryTask implements Function1 {
    /**
     * Branch selector for invoke: 0, 1 and any value outside 0 to 4 run a statement whose rows are
     * not read; 2 and 3 return TopicModel lists; 4 returns a WordModel list.
     */
    public final int mode;
    public final String sql;
    /**
     * Bound in iteration order; each element must be a Long or null, or the cast in invoke throws
     * ClassCastException.
     */
    public final List args;

    /**
     * Always selects mode 4, the WordModel mapping; the dao argument is not stored.
     */
    public DbQueryTask(WordModelDao wordModelDao, String sql, List args) {
        this.mode = 4;
        this.sql = sql;
        this.args = args;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.mode) {
            case 0:
                // obj must be a Database, otherwise the cast throws ClassCastException before
                // anything is prepared.
                Cursor2 _stmt = ((Database) obj).prepare(sql);
                try {
                    // Positions start at 1, so the third element of args binds to placeholder 3.
                    int _argIndex = 1;
                    Iterator _it = args.iterator();
                    while (_it.hasNext()) {
                        Long _tmp = (Long) _it.next();
                        if (_tmp == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindLong(_argIndex, _tmp.longValue());
                        }
                        _argIndex++;
                    }
                    // Only one step is taken and no columns are read, so the call yields Unit
                    // whatever the statement returns.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            case 1:
                Cursor2 _stmt2 = ((Database) obj).prepare(sql);
                try {
                    int _argIndex2 = 1;
                    Iterator _it2 = args.iterator();
                    while (_it2.hasNext()) {
                        Long _tmp2 = (Long) _it2.next();
                        if (_tmp2 == null) {
                            _stmt2.bindNull(_argIndex2);
                        } else {
                            _stmt2.bindLong(_argIndex2, _tmp2.longValue());
                        }
                        _argIndex2++;
                    }
                    _stmt2.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt2.close();
                }
            case 2:
                Cursor2 _stmt3 = ((Database) obj).prepare(sql);
                try {
                    int _argIndex3 = 1;
                    Iterator _it3 = args.iterator();
                    while (_it3.hasNext()) {
                        Long _tmp3 = (Long) _it3.next();
                        if (_tmp3 == null) {
                            _stmt3.bindNull(_argIndex3);
                        } else {
                            _stmt3.bindLong(_argIndex3, _tmp3.longValue());
                        }
                        _argIndex3++;
                    }
                    // Column positions are resolved by name once, before the row loop, and each
                    // row is then read by index.
                    int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(_stmt3, "id");
                    int _cursorIndexOfOriginalName = CursorColumns.getColumnIndexOrThrow(_stmt3, "originalName");
                    int _cursorIndexOfTranslatedName = CursorColumns.getColumnIndexOrThrow(_stmt3, "translatedName");
                    int _cursorIndexOfIsEnabled = CursorColumns.getColumnIndexOrThrow(_stmt3, "isEnabled");
                    int _cursorIndexOfOrder = CursorColumns.getColumnIndexOrThrow(_stmt3, "order");
                    int _cursorIndexOfIsSelected = CursorColumns.getColumnIndexOrThrow(_stmt3, "isSelected");
                    ArrayList arrayList = new ArrayList();
                    // Each true step is one row; a query with no rows gives an empty list, not
                    // null.
                    while (_stmt3.step()) {
                        // isEnabled and isSelected become booleans by a nonzero test, so 1 gives
                        // true and 0 gives false. The long is narrowed to int first, so only its
                        // low 32 bits are tested. Text columns read as null when the stored value
                        // is SQL NULL.
                        TopicModel _item = new TopicModel(_stmt3.getLong(_cursorIndexOfId), _stmt3.isNull(_cursorIndexOfOriginalName) ? null : _stmt3.getText(_cursorIndexOfOriginalName), _stmt3.isNull(_cursorIndexOfTranslatedName) ? null : _stmt3.getText(_cursorIndexOfTranslatedName), ((int) _stmt3.getLong(_cursorIndexOfIsEnabled)) != 0, _stmt3.getLong(_cursorIndexOfOrder), ((int) _stmt3.getLong(_cursorIndexOfIsSelected)) != 0);
                        arrayList.add(_item);
                    }
                    result = arrayList;
                } finally {
                    _stmt3.close();
                }
                // The list is returned only after the finally block has closed the statement.
                return result;
            // Same mapping as mode 2; which rows come back depends only on the sql and args given
            // at construction.
            case 3:
                Cursor2 _stmt4 = ((Database) obj).prepare(sql);
                try {
                    int _argIndex4 = 1;
                    Iterator _it4 = args.iterator();
                    while (_it4.hasNext()) {
                        Long _tmp4 = (Long) _it4.next();
                        if (_tmp4 == null) {
                            _stmt4.bindNull(_argIndex4);
                        } else {
                            _stmt4.bindLong(_argIndex4, _tmp4.longValue());
                        }
                        _argIndex4++;
                    }
                    int _cursorIndexOfId2 = CursorColumns.getColumnIndexOrThrow(_stmt4, "id");
                    int _cursorIndexOfOriginalName2 = CursorColumns.getColumnIndexOrThrow(_stmt4, "originalName");
                    int _cursorIndexOfTranslatedName2 = CursorColumns.getColumnIndexOrThrow(_stmt4, "translatedName");
                    int _cursorIndexOfIsEnabled2 = CursorColumns.getColumnIndexOrThrow(_stmt4, "isEnabled");
                    int _cursorIndexOfOrder2 = CursorColumns.getColumnIndexOrThrow(_stmt4, "order");
                    int _cursorIndexOfIsSelected2 = CursorColumns.getColumnIndexOrThrow(_stmt4, "isSelected");
                    ArrayList arrayList2 = new ArrayList();
                    while (_stmt4.step()) {
                        TopicModel _item2 = new TopicModel(_stmt4.getLong(_cursorIndexOfId2), _stmt4.isNull(_cursorIndexOfOriginalName2) ? null : _stmt4.getText(_cursorIndexOfOriginalName2), _stmt4.isNull(_cursorIndexOfTranslatedName2) ? null : _stmt4.getText(_cursorIndexOfTranslatedName2), ((int) _stmt4.getLong(_cursorIndexOfIsEnabled2)) != 0, _stmt4.getLong(_cursorIndexOfOrder2), ((int) _stmt4.getLong(_cursorIndexOfIsSelected2)) != 0);
                        arrayList2.add(_item2);
                    }
                    result = arrayList2;
                } finally {
                    _stmt4.close();
                }
                return result;
            case 4:
                Cursor2 _stmt5 = ((Database) obj).prepare(sql);
                try {
                    int _argIndex5 = 1;
                    Iterator _it5 = args.iterator();
                    while (_it5.hasNext()) {
                        Long _tmp5 = (Long) _it5.next();
                        if (_tmp5 == null) {
                            _stmt5.bindNull(_argIndex5);
                        } else {
                            _stmt5.bindLong(_argIndex5, _tmp5.longValue());
                        }
                        _argIndex5++;
                    }
                    int _cursorIndexOfId3 = CursorColumns.getColumnIndexOrThrow(_stmt5, "id");
                    int _cursorIndexOfTopicId = CursorColumns.getColumnIndexOrThrow(_stmt5, "topicId");
                    int _cursorIndexOfFrequency = CursorColumns.getColumnIndexOrThrow(_stmt5, "frequency");
                    int _cursorIndexOfSublevel = CursorColumns.getColumnIndexOrThrow(_stmt5, "sublevel");
                    int _cursorIndexOfWriting = CursorColumns.getColumnIndexOrThrow(_stmt5, "writing");
                    int _cursorIndexOfTranslation = CursorColumns.getColumnIndexOrThrow(_stmt5, "translation");
                    int _cursorIndexOfTranscription = CursorColumns.getColumnIndexOrThrow(_stmt5, "transcription");
                    int _cursorIndexOfTransliteration = CursorColumns.getColumnIndexOrThrow(_stmt5, "transliteration");
                    int _cursorIndexOfIsEnabled3 = CursorColumns.getColumnIndexOrThrow(_stmt5, "isEnabled");
                    int _cursorIndexOfPriority = CursorColumns.getColumnIndexOrThrow(_stmt5, "priority");
                    int _cursorIndexOfLevel = CursorColumns.getColumnIndexOrThrow(_stmt5, "level");
                    int _cursorIndexOfShowCount = CursorColumns.getColumnIndexOrThrow(_stmt5, "showCount");
                    ArrayList arrayList3 = new ArrayList();
                    while (_stmt5.step()) {
                        // frequency stays a boxed Integer or null, sublevel text is converted
                        // through WordModelDao.toBrightLevel, and priority, level and showCount
                        // are narrowed to int.
                        WordModel _item3 = new WordModel(_stmt5.getLong(_cursorIndexOfId3), _stmt5.getLong(_cursorIndexOfTopicId), _stmt5.isNull(_cursorIndexOfFrequency) ? null : Integer.valueOf((int) _stmt5.getLong(_cursorIndexOfFrequency)), _stmt5.isNull(_cursorIndexOfSublevel) ? null : WordModelDao.toBrightLevel(_stmt5.getText(_cursorIndexOfSublevel)), _stmt5.isNull(_cursorIndexOfWriting) ? null : _stmt5.getText(_cursorIndexOfWriting), _stmt5.isNull(_cursorIndexOfTranslation) ? null : _stmt5.getText(_cursorIndexOfTranslation), _stmt5.isNull(_cursorIndexOfTranscription) ? null : _stmt5.getText(_cursorIndexOfTranscription), _stmt5.isNull(_cursorIndexOfTransliteration) ? null : _stmt5.getText(_cursorIndexOfTransliteration), ((int) _stmt5.getLong(_cursorIndexOfIsEnabled3)) != 0, (int) _stmt5.getLong(_cursorIndexOfPriority), (int) _stmt5.getLong(_cursorIndexOfLevel), (int) _stmt5.getLong(_cursorIndexOfShowCount));
                        arrayList3.add(_item3);
                    }
                    result = arrayList3;
                } finally {
                    _stmt5.close();
                }
                return result;
            // Any mode not listed, including negative values, runs the statement once, the same as
            // modes 0 and 1.
            default:
                Cursor2 _stmt6 = ((Database) obj).prepare(sql);
                try {
                    int _argIndex6 = 1;
                    Iterator _it6 = args.iterator();
                    while (_it6.hasNext()) {
                        Long _tmp6 = (Long) _it6.next();
                        if (_tmp6 == null) {
                            _stmt6.bindNull(_argIndex6);
                        } else {
                            _stmt6.bindLong(_argIndex6, _tmp6.longValue());
                        }
                        _argIndex6++;
                    }
                    _stmt6.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt6.close();
                }
        }
    }

    /**
     * The mode is not range-checked; an unknown value falls through to the default branch.
     */
    public DbQueryTask(String sql, List args, int mode) {
        this.mode = mode;
        this.sql = sql;
        this.args = args;
    }
}
