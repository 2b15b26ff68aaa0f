package app.core;

public final class ModelAdapter extends MessageBuilder2 {
    public ModelAdapter(StateHolderOwner model) {
        super(model);
    }
}
