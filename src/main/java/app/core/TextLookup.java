/*
 * Reads AiDialogTopicModel rows with one of two queries chosen by kind, binds text as the sole
 * parameter and maps each row by column name. An empty result gives an empty list, never null, and
 * the cursor is closed however reading ends.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * ScenarioStore's reads of AI dialog topics (AiDialogTopicModel) by a text key: kind 2 the dialog
 * with that id, kind 3 the dialogs of that category in their order. The result is a list.
 */
public final class TextLookup implements Function1<Database, List<AiDialogTopicModel>> {
    public final String text;
    public final int kind;

    public TextLookup(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public List<AiDialogTopicModel> invoke(Database database) {
        // Any kind other than 2 runs the category query.
        Cursor2 c = database.prepare(kind == 2
                ? "SELECT * FROM AiDialogTopicModel WHERE id = ?"
                : "SELECT * FROM AiDialogTopicModel WHERE categoryId = ? ORDER BY sort");
        try {
            c.bindText(1, text);
            List<AiDialogTopicModel> topics = new ArrayList<>();
            while (c.step()) {
                // Column indexes are looked up by name, so a missing column throws; difficulty and
                // sort are narrowed from long to int, and the two flags are true for any nonzero
                // value.
                topics.add(new AiDialogTopicModel(c.getText(CursorColumns.getColumnIndexOrThrow(c, "id")),
                        c.getText(CursorColumns.getColumnIndexOrThrow(c, "categoryId")),
                        (int) c.getLong(CursorColumns.getColumnIndexOrThrow(c, "difficulty")),
                        (int) c.getLong(CursorColumns.getColumnIndexOrThrow(c, "sort")),
                        c.getLong(CursorColumns.getColumnIndexOrThrow(c, "isCompleted")) != 0,
                        c.getLong(CursorColumns.getColumnIndexOrThrow(c, "isEnabled")) != 0));
            }
            return topics;
        } finally {
            c.close();
        }
    }
}
