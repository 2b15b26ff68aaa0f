package app.core;

public abstract class Defaults4 {

    /**
     * Default value is zero.
     */
    public static final int DEFAULT_VALUE = 0;

    static {
        // Reading the instance makes sure the singleton's class is loaded.
        Singleton marker = Singleton.INSTANCE;
    }
}
