package app.core;

// SAM / functional interface: one transform method that accepts (FlowCollector2, SuspendContinuation) and returns Object
public interface ResultTransformer {
	Object transform(FlowCollector2 collector, SuspendContinuation continuation);
}
