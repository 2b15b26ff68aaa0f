package app.core;

public final class TranslationSentenceRepository {
    public final TranslationSentenceDao dao;

    public TranslationSentenceRepository(TranslationSentenceDao translationSentenceDao) {
        translationSentenceDao.getClass();
        this.dao = translationSentenceDao;
    }

    public final DeferredSource observeSentencesFor(long id) {
        TranslationSentenceDao translationSentenceDao = this.dao;
        return MiscHelpers.createSingle(translationSentenceDao.database, new IdQueryCallable(translationSentenceDao, id, 5));
    }
}
