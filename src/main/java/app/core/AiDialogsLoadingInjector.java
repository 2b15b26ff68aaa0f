package app.core;

/**
 * The fragment component's entry point for AiDialogsLoadingFragment (no Hilt annotation processor
 * runs): nothing is injected into it, its base only casts the component to it.
 */
public interface AiDialogsLoadingInjector {
}
