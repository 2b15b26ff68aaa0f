/*
 * Thin repository: observeSentencesFor passes the id to TranslationSentenceDao.getSentenceById and
 * returns that Single unchanged.
 */
package app.core;

import io.reactivex.rxjava3.core.Single;

public final class TranslationSentenceRepository {
    public final TranslationSentenceDao dao;

    public TranslationSentenceRepository(TranslationSentenceDao translationSentenceDao) {
        // getClass() rejects a null DAO with NullPointerException at construction.
        translationSentenceDao.getClass();
        this.dao = translationSentenceDao;
    }

    public final Single observeSentencesFor(long id) {
        TranslationSentenceDao translationSentenceDao = this.dao;
        return translationSentenceDao.getSentenceById(id);
    }
}
