/*
 * Seven translation display states, from None through Retry, in declaration order.
 */
package app.core;

public enum TranslationState {
    None,
    ShowTranslation,
    HideTranslation,
    Speak,
    Loading,
    RetrySpeakLoading,
    Retry
}
