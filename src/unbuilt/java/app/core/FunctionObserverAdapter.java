/*
 * Wraps a Kotlin Function1 as a ChangeObserver, with the int type choosing which handler interface
 * the function is cast to. Every method switches on type the same way: 0–2 and 5–9 use
 * UiEventHandler, 3 uses FunctionRef3, 4 uses ClickAction, 10–14 use ReceiverCallback, and any
 * other value uses ActionHandler3. onChanged forwards each value to the cast function,
 * getFunctionDelegate exposes the function for comparison, and equals and hashCode both derive
 * from the wrapped function alone.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class FunctionObserverAdapter implements ChangeObserver, FunctionAware {
    /**
     * Selects the cast in every switch below; values outside 0–14 all fall to the ActionHandler3
     * branch.
     */
    public final int type;

    /**
     * The wrapped callback; its runtime class must match the interface its type selects, or each
     * cast throws ClassCastException on first use.
     */
    public final Function1 function;

    /**
     * Type and function are fixed here and never change afterwards.
     */
    public FunctionObserverAdapter(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final Sentinel2 getFunctionDelegate() {
        // Returns the same object that was passed in; the switch only checks it against the
        // expected interface, throwing ClassCastException on a mismatch.
        int i = this.type;
        Function1 function1 = this.function;
        // Values 0–2 and 5–9 behave identically in every method of this class, as do 10–14; only
        // the interface they are checked against sets the groups apart.
        switch (i) {
            case 0:
                return (UiEventHandler) function1;
            case 1:
                return (UiEventHandler) function1;
            case 2:
                return (UiEventHandler) function1;
            case 3:
                return (FunctionRef3) function1;
            case 4:
                return (ClickAction) function1;
            case 5:
                return (UiEventHandler) function1;
            case 6:
                return (UiEventHandler) function1;
            case 7:
                return (UiEventHandler) function1;
            case 8:
                return (UiEventHandler) function1;
            case 9:
                return (UiEventHandler) function1;
            case 10:
                return (ReceiverCallback) function1;
            case 11:
                return (ReceiverCallback) function1;
            case 12:
                return (ReceiverCallback) function1;
            case 13:
                return (ReceiverCallback) function1;
            case 14:
                return (ReceiverCallback) function1;
            default:
                // Covers every type value not listed above, negative ones included.
                return (ActionHandler3) function1;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Function1 function1 = this.function;
        // The value is passed to invoke unchanged; example: with type 12 the call becomes
        // ((ReceiverCallback) function).invoke(value).
        switch (i) {
            case 0:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 1:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 2:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 3:
                ((FunctionRef3) function1).invoke(obj);
                break;
            case 4:
                ((ClickAction) function1).invoke(obj);
                break;
            case 5:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 6:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 7:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 8:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 9:
                ((UiEventHandler) function1).invoke(obj);
                break;
            case 10:
                ((ReceiverCallback) function1).invoke(obj);
                break;
            case 11:
                ((ReceiverCallback) function1).invoke(obj);
                break;
            case 12:
                ((ReceiverCallback) function1).invoke(obj);
                break;
            case 13:
                ((ReceiverCallback) function1).invoke(obj);
                break;
            case 14:
                ((ReceiverCallback) function1).invoke(obj);
                break;
            default:
                ((ActionHandler3) function1).invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.type;
        Function1 function1 = this.function;
        // The other object must be both a ChangeObserver and FunctionAware; only its delegate is
        // compared, not its type field, so two adapters with different type values but the same
        // function can match.
        switch (i) {
            case 0:
                // Types using UiEventHandler or ReceiverCallback compare through the function's
                // own equals, so equal but distinct function objects count as the same observer.
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 1:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 2:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 3:
                // Types 3, 4 and the default branch compare by reference, so only the identical
                // function object matches.
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((FunctionRef3) function1) == ((FunctionAware) obj).getFunctionDelegate();
            case 4:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ClickAction) function1) == ((FunctionAware) obj).getFunctionDelegate();
            case 5:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 6:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 7:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 8:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 9:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((UiEventHandler) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 10:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ReceiverCallback) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 11:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ReceiverCallback) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 12:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ReceiverCallback) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 13:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ReceiverCallback) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            case 14:
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ReceiverCallback) function1).equals(((FunctionAware) obj).getFunctionDelegate());
            default:
                // Reference comparison here too; an equal but separate ActionHandler3 instance
                // does not match.
                return (obj instanceof ChangeObserver) && (obj instanceof FunctionAware) && ((ActionHandler3) function1) == ((FunctionAware) obj).getFunctionDelegate();
        }
    }

    @Override
    public final int hashCode() {
        int i = this.type;
        Function1 function1 = this.function;
        // Every branch returns the function's own hashCode, and the casts add only a type check,
        // so two adapters wrapping the same function object always hash alike whatever their type.
        switch (i) {
            case 0:
                return ((UiEventHandler) function1).hashCode();
            case 1:
                return ((UiEventHandler) function1).hashCode();
            case 2:
                return ((UiEventHandler) function1).hashCode();
            case 3:
                return ((FunctionRef3) function1).hashCode();
            case 4:
                return ((ClickAction) function1).hashCode();
            case 5:
                return ((UiEventHandler) function1).hashCode();
            case 6:
                return ((UiEventHandler) function1).hashCode();
            case 7:
                return ((UiEventHandler) function1).hashCode();
            case 8:
                return ((UiEventHandler) function1).hashCode();
            case 9:
                return ((UiEventHandler) function1).hashCode();
            case 10:
                return ((ReceiverCallback) function1).hashCode();
            case 11:
                return ((ReceiverCallback) function1).hashCode();
            case 12:
                return ((ReceiverCallback) function1).hashCode();
            case 13:
                return ((ReceiverCallback) function1).hashCode();
            case 14:
                return ((ReceiverCallback) function1).hashCode();
            default:
                return ((ActionHandler3) function1).hashCode();
        }
    }
}
