/*
 * Bundles the worker factories into one injectable value: fifteen public final fields, filled
 * strictly by position, that the WorkManager configuration reads. Argument order alone decides
 * which field a factory lands in and how early the delegating factory consults it. Each factory
 * accepts just its own class name. So that order changes which worker is built only if two
 * factories claim the same name.
 */
package app.core;

import androidx.work.WorkerFactory;

/**
 * The fifteen worker factories the component builds for App (SwitchingProvider case 11).
 * LazyInitializer case 9 adds them, in this order, to the WorkManager configuration's
 * DelegatingWorkerFactory.
 */
public final class WorkerInitializer {
    public final WorkerFactory firstFactory;
    public final WorkerFactory secondFactory;
    public final WorkerFactory thirdFactory;
    public final WorkerFactory fourthFactory;
    public final WorkerFactory fifthFactory;
    public final WorkerFactory sixthFactory;
    public final WorkerFactory seventhFactory;
    public final WorkerFactory eighthFactory;
    public final WorkerFactory ninthFactory;
    public final WorkerFactory tenthFactory;
    public final WorkerFactory eleventhFactory;
    public final WorkerFactory twelfthFactory;
    public final WorkerFactory thirteenthFactory;
    public final WorkerFactory fourteenthFactory;
    public final WorkerFactory fifteenthFactory;

    /**
     * No argument is checked here; a null factory would surface only when the configuration adds
     * it.
     */
    public WorkerInitializer(WorkerFactory first, WorkerFactory second, WorkerFactory third, WorkerFactory fourth,
            WorkerFactory fifth, WorkerFactory sixth, WorkerFactory seventh, WorkerFactory eighth, WorkerFactory ninth,
            WorkerFactory tenth, WorkerFactory eleventh, WorkerFactory twelfth, WorkerFactory thirteenth,
            WorkerFactory fourteenth, WorkerFactory fifteenth) {
        this.firstFactory = first;
        this.secondFactory = second;
        this.thirdFactory = third;
        this.fourthFactory = fourth;
        this.fifthFactory = fifth;
        this.sixthFactory = sixth;
        this.seventhFactory = seventh;
        this.eighthFactory = eighth;
        this.ninthFactory = ninth;
        this.tenthFactory = tenth;
        this.eleventhFactory = eleventh;
        this.twelfthFactory = twelfth;
        this.thirteenthFactory = thirteenth;
        this.fourteenthFactory = fourteenth;
        this.fifteenthFactory = fifteenth;
    }
}
