/*
 * Holds the DAO for other repositories to query through; it adds no behaviour of its own.
 */
package app.core;

/**
 * Repository over the VisitModel DAO (BrightDataBase.phraseDao), given to WordRepository and
 * TopicSource. The queries run through dao.database.
 */
public final class PhraseRepository {
    public final VisitDao dao;

    public PhraseRepository(VisitDao dao) {
        this.dao = dao;
    }
}
