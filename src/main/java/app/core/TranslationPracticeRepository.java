/*
 * Holds one DAO as a public final field and has no methods, so callers use dao directly.
 */
package app.core;

/**
 * Repository over the TranslationPracticeCachedModel DAO (component case 95). BrightDataBase_Impl
 * keeps getDialogDao()'s ListPresenterHolder2 in its translationPracticeDao field, so that is the
 * DAO (case 96). TranslationPracticeConfig takes it as its fifth argument.
 */
public final class TranslationPracticeRepository {
    public final ListPresenterHolder2 dao;

    public TranslationPracticeRepository(ListPresenterHolder2 dao) {
        this.dao = dao;
    }
}
