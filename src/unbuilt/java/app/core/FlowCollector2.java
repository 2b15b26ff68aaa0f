package app.core;

public interface FlowCollector2 {
    Object emit(Object value, Continuation continuation);
}
