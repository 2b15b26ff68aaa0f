// Library code merged by R8 into OnboardingFragmentFactory (kotlin-reflect's TypeCheckerProcedureCallbacksImpl
// argument check, Retrofit's default-method call on BaseApi); nothing in the app calls it. The onboarding pages'
// createScreenFragment is built in OnboardingFragmentFactory.java.
package app.core;

import com.daldano.data.server.BaseApi;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class OnboardingFragmentFactoryLibraryParts implements OnboardingFragmentProvider {
    public static final MapEntryEncoder reflectionLock = new MapEntryEncoder(2);
    /**
     * Holds the private MethodHandles.Lookup(Class, int) constructor. It stays null until the
     * first invokeSpecialMethod call resolves it.
     */
    public static Constructor lookupConstructor;

    /**
     * This never returns normally: it always throws an IllegalArgumentException whose message
     * names a parameter and a method chosen by index.
     */
    public static void throwNullArgument(int index) {
        Object[] args = new Object[3];
        // Index picks the parameter name: 1 and 4 give "b", 2 and 7 "typeCheckingProcedure", 8
        // "type", 9 "typeProjection", any other index "a".
        switch(index) {
            case 1: 
            case 4: {
                args[0] = "b";
                break;
            }
            case 2: 
            case 7: {
                args[0] = "typeCheckingProcedure";
                break;
            }
            // Indices 5 and 10 give "subtype", and 6 and 11 give "supertype". So index 10 reports
            // parameter "subtype" of noCorrespondingSupertype, and index 6 reports "supertype" of
            // assertSubtype.
            case 5: 
            case 10: {
                args[0] = "subtype";
                break;
            }
            case 6: 
            case 11: {
                args[0] = "supertype";
                break;
            }
            case 8: {
                args[0] = "type";
                break;
            }
            case 9: {
                args[0] = "typeProjection";
                break;
            }
            default: {
                args[0] = "a";
            }
        }
        // The class is written as an internal name with slashes, not dots.
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        // Index also picks the method name independently; for example index 4 yields parameter "b"
        // of assertEqualTypeConstructors, index 0 yields "a" of assertEqualTypes.
        switch(index) {
            case 3: 
            case 4: {
                args[2] = "assertEqualTypeConstructors";
                break;
            }
            case 5: 
            case 6: 
            case 7: {
                args[2] = "assertSubtype";
                break;
            }
            case 8: 
            case 9: {
                args[2] = "capture";
                break;
            }
            case 10: 
            case 11: {
                args[2] = "noCorrespondingSupertype";
                break;
            }
            default: {
                args[2] = "assertEqualTypes";
            }
        }
        // The three array slots fill the three %s placeholders in order: parameter, class, method.
        String message = String.format("Argument for @NotNull parameter \'%s\' of %s.%s must not be null", args);
        IllegalArgumentException exception = new IllegalArgumentException(message);
        throw exception;
    }

    // Calls the BaseApi implementation of the method through a private Lookup
    public static Object invokeSpecialMethod(Object target, Method method, Object[] arguments) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // An allowed-modes value of -1 sets every access bit, private included, on the Lookup
        // built below. bindTo accepts target only if it is a BaseApi instance.
        try {
            // The Lookup constructor is looked up once and cached in a static field; two threads
            // racing here just both resolve and store an equivalent constructor.
            Constructor constructor = OnboardingFragmentFactoryLibraryParts.lookupConstructor;
            if(constructor == null) {
                // The constructor is private, so setAccessible must run before newInstance can
                // call it.
                Class[] parameterTypes = new Class[]{Class.class, Integer.TYPE};
                constructor = MethodHandles.Lookup.class.getDeclaredConstructor(parameterTypes);
                constructor.setAccessible(true);
                OnboardingFragmentFactoryLibraryParts.lookupConstructor = constructor;
            }
            // A Lookup with full access on BaseApi is needed because unreflectSpecial only binds a
            // method for the lookup's own class as the special caller.
            return ((MethodHandles.Lookup) constructor.newInstance(BaseApi.class, -1)).unreflectSpecial(method, BaseApi.class)
                    .bindTo(target).invokeWithArguments(arguments);
        }
        catch(Throwable thrown) {
            // Any failure, including checked ones not in the throws list, leaves unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller write "throw sneakyThrow(t)" so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
