/*
 * Reads and writes scenario and AI dialog tables through the dao's database, with each call
 * wrapped by Database.createSingle into an Rx result. Lookups by id, name or type pass their work
 * to helper objects. The category list and the completion flag are handled here with direct SQL.
 */
package app.core;

import io.reactivex.rxjava3.core.Single;

public final class ScenarioStore {
    public final ListPresenterHolder dao;

    public ScenarioStore(ListPresenterHolder dao) {
        // Rejects a null dao with NullPointerException at construction.
        dao.getClass();
        this.dao = dao;
    }

    public final Single observeScenario(long scenarioId) {
        ListPresenterHolder dao = this.dao;
        return Database.createSingle(dao.database, new DatabaseQueryMapper(dao, scenarioId, 0));
    }

    /** The stored AI dialog categories in their order (the tab's chips). */
    public final Single<java.util.List<AiDialogCategoryModel>> observeCategories() {
        return Database.createSingle(this.dao.database, database -> {
            // ORDER BY sort makes the list order follow the sort column.
            Cursor2 c = database.prepare("SELECT * FROM AiDialogCategoryModel ORDER BY sort");
            try {
                java.util.List<AiDialogCategoryModel> categories = new java.util.ArrayList<>();
                while (c.step()) {
                    // Column indexes are resolved for each row; sort is read as a long and
                    // narrowed to int.
                    categories.add(new AiDialogCategoryModel(c.getText(CursorColumns.getColumnIndexOrThrow(c, "id")),
                            (int) c.getLong(CursorColumns.getColumnIndexOrThrow(c, "sort"))));
                }
                return categories;
            } finally {
                // The cursor is closed even if reading a row throws.
                c.close();
            }
        });
    }

    /** Marks the AI dialog [id] completed (its card shows it done). */
    public final io.reactivex.rxjava3.core.Completable completeDialog(String id) {
        return Database.createSingle(this.dao.database, database -> {
            Cursor2 c = database.prepare("UPDATE AiDialogTopicModel SET isCompleted = 1 WHERE id = ?");
            try {
                c.bindText(1, id);
                // A single step runs the update; an id that matches no row changes nothing and
                // raises no error.
                c.step();
            } finally {
                c.close();
            }
            // Unit gives the Single a value, which ignoreElement then drops, so callers see only
            // completion or error.
            return kotlin.Unit.INSTANCE;
        }).ignoreElement();
    }

    public final Single observeByName(String name) {
        name.getClass();
        // Same lookup class as observeByType, differing only in the selector 2 versus 3.
        return Database.createSingle(this.dao.database, new TextLookup(name, 2));
    }

    public final Single observeByType(String type) {
        type.getClass();
        return Database.createSingle(this.dao.database, new TextLookup(type, 3));
    }
}
