package app.core;

public final class FlowFactory {
    public final BillingManager api;
    public final BillingOrderRepository dispatcher;
    public final Storage storage;

    public FlowFactory(BillingManager api, BillingOrderRepository dispatcher, Storage storage) {
        super();
        this.api = api;
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    /**
     * Chain order matters: purchase updates are mapped, errors handled, filtered, expanded into
     * sequences, unwrapped and then transformed before subscribing on Schedulers.scheduler.
     */
    public final ChainedObservable createFlow() {
        BillingManager manager = this.api;
        PurchaseUpdateFlow updates = manager.getPurchaseUpdates();
        PurchaseUpdateMapper mapper = new PurchaseUpdateMapper(manager);
        MapObservable mapped = new MapObservable(updates, mapper, 0);
        ErrorConsumer2 errorConsumer = ErrorConsumer2.instance;
        // Errors from mapping pass through ErrorConsumer2 before the filter sees any item.
        ReactiveObservable reactive = new ReactiveObservable(mapped, errorConsumer, 3);
        BitFlagFactory flagFactory = BitFlagFactory.instance;
        OperatorObservable filtered = new OperatorObservable(reactive, flagFactory, 0);
        AppHelper helper = new AppHelper(16, this);
        SequenceFlow sequence = new SequenceFlow(filtered, helper, 0);
        Unwrapper unwrapper = new Unwrapper();
        OperatorObservable unwrapped = new OperatorObservable(sequence, unwrapper, 2);
        DelegatingCallback callback = new DelegatingCallback(14, this);
        FlowTransform transform = new FlowTransform(unwrapped, 2, callback);
        Preconditions2 preconditions = new Preconditions2(14);
        return new ChainedObservable(transform, Schedulers.scheduler, preconditions);
    }
}
