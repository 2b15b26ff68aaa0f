package app.core;

/**
 * The fragment component's entry point for AiDialogTrainingFragment (no Hilt annotation processor runs): its view
 * model comes from the view-model component, so the base only casts the component to it.
 */
public interface AiDialogTrainingInjector {
}
