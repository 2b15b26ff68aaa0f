package app.core;

/**
 * Holds a single ScreenViewModel reference, set once at construction.
 */
public final class ModelHolder2
{
    public final ScreenViewModel viewModel;
    
    public ModelHolder2(final ScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
