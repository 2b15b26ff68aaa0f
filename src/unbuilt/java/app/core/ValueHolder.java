package app.core;

public abstract class ValueHolder extends KClassValue {
    @Override
    public final String toString() {
        // a TypeKey shows its key in quotes, everything else its content
        return StringBuilders.appendWithSuffix(new StringBuilder(getClass().getSimpleName()).append('('),
                this instanceof TypeKey ? "\"" + ((TypeKey) this).key + "\"" : getContent().toString(), ')');
    }

    public abstract Object getContent();
}
