package app.core;

/**
 * The fragment component's entry point for AiDialogAnswerDialog (no Hilt annotation processor runs):
 * its view model comes from the view-model component, so the base only casts the component to it.
 */
public interface AiDialogAnswerInjector {
}
