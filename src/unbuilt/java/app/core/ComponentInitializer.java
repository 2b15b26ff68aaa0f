package app.core;

public final class ComponentInitializer implements Registrable
{
    // Runs the shared one-time setup when this class is loaded
    static
    {
        StaticInitializer.ensureInitialized();
    }
}
