package app.core;

/**
 * The fragment component's entry point for RecordPermissionDialog (no Hilt annotation processor
 * runs): it has no members to inject, so the base only casts the component to it.
 */
public interface RecordPermissionDialog_GeneratedInjector {
}
