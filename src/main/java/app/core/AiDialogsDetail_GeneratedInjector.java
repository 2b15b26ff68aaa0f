package app.core;

/**
 * The fragment component's entry point for AiDialogsFragment (no Hilt annotation processor runs):
 * the tab's fragment has nothing injected, its base only casts the component to it.
 */
public interface AiDialogsDetail_GeneratedInjector {
}
