package app.core;

public final class ScenarioStore {
    public final ScenarioDao dao;

    public ScenarioStore(ScenarioDao dao) {
        // Calling getClass fails fast with NullPointerException on a null dao.
        dao.getClass();
        this.dao = dao;
    }

    public final DeferredSource observeScenario(long scenarioId) {
        ScenarioDao dao = this.dao;
        // The lookup is deferred and runs against the dao's database.
        return MiscHelpers.createSingle(dao.database, new DaoLookup(dao, scenarioId, 0));
    }

    public final DeferredSource observeByName(String str) {
        str.getClass();
        // The integer passed with the text selects which lookup to run: 2 here, 3 for type.
        return MiscHelpers.createSingle(this.dao.database, new TextLookup(str, 2));
    }

    public final DeferredSource observeByType(String str) {
        str.getClass();
        return MiscHelpers.createSingle(this.dao.database, new TextLookup(str, 3));
    }
}
