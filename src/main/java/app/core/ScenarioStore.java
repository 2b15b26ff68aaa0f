package app.core;

import io.reactivex.rxjava3.core.Single;

public final class ScenarioStore {
    public final ListPresenterHolder dao;

    public ScenarioStore(ListPresenterHolder dao) {
        // Calling getClass fails fast with NullPointerException on a null dao.
        dao.getClass();
        this.dao = dao;
    }

    public final Single observeScenario(long scenarioId) {
        ListPresenterHolder dao = this.dao;
        // The lookup is deferred and runs against the dao's database.
        return Database.createSingle(dao.database, new DatabaseQueryMapper(dao, scenarioId, 0));
    }

    public final Single observeByName(String str) {
        str.getClass();
        // The integer passed with the text selects which lookup to run: 2 here, 3 for type.
        return Database.createSingle(this.dao.database, new TextLookup(str, 2));
    }

    public final Single observeByType(String str) {
        str.getClass();
        return Database.createSingle(this.dao.database, new TextLookup(str, 3));
    }
}
