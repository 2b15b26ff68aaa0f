package app.core;

import com.daldano.data.server.BaseApi;
import com.daldano.presentation.new_onboarding.OnboardingScreen;
import com.daldano.presentation.new_onboarding.create_program.OnboardingCreateProgramFragment;
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment;
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment;
import com.daldano.presentation.new_onboarding.select_topics.SelectTopicsFragment;
import com.daldano.presentation.new_onboarding.split.split1.OnboardingSplit1Fragment;
import com.daldano.presentation.new_onboarding.split.split2.OnboardingSplit2Fragment;
import com.daldano.presentation.new_onboarding.split.split3.OnboardingSplit3Fragment;
import com.daldano.presentation.new_onboarding.split.split4.OnboardingSplit4Fragment;
import com.daldano.presentation.new_onboarding.split.split5.OnboardingSplit5Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey1.Survey1Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey2.Survey2Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey3.Survey3Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey4.Survey4Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey5.Survey5Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey6.Survey6Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey7.Survey7Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey8.Survey8Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey9.Survey9Fragment;
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class OnboardingFragmentFactory implements OnboardingFragmentProvider {
    public static final MapEntryEncoder reflectionLock = new MapEntryEncoder(2);
    public static Constructor lookupConstructor;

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
        String message = String.format("Argument for @NotNull parameter \'%s\' of %s.%s must not be null", args);
        IllegalArgumentException exception = new IllegalArgumentException(message);
        throw exception;
    }

    // Calls the BaseApi implementation of the method through a private Lookup
    public static Object invokeSpecialMethod(Object target, Method method, Object[] arguments) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            // The Lookup constructor is looked up once and cached in a static field; two threads
            // racing here just both resolve and store an equivalent constructor.
            Constructor constructor = OnboardingFragmentFactory.lookupConstructor;
            if(constructor == null) {
                Class[] parameterTypes = new Class[]{Class.class, Integer.TYPE};
                constructor = MethodHandles.Lookup.class.getDeclaredConstructor(parameterTypes);
                constructor.setAccessible(true);
                OnboardingFragmentFactory.lookupConstructor = constructor;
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

    /**
     * Maps each onboarding step to its fragment; poll numbers and survey numbers differ, e.g.
     * Poll2 opens Survey1Fragment and Poll9 opens OnboardingTimeFragment.
     */
    public static final BaseFragment createScreenFragment(OnboardingScreen screen) {
        switch(screen) {
            case PollStart: {
                return new PollStartOnboardingFragment();
            }
            case Poll1: {
                return new OnboardingSelectLevelFragment();
            }
            case Poll2: {
                return new Survey1Fragment();
            }
            case Poll3: {
                return new Survey2Fragment();
            }
            case Split1: {
                return new OnboardingSplit1Fragment();
            }
            case Poll4: {
                return new Survey3Fragment();
            }
            case Poll5: {
                return new Survey4Fragment();
            }
            case Poll6: {
                return new Survey5Fragment();
            }
            case Split2: {
                return new OnboardingSplit2Fragment();
            }
            case Poll7: {
                return new Survey6Fragment();
            }
            case Poll8: {
                return new Survey7Fragment();
            }
            case Split3: {
                return new OnboardingSplit3Fragment();
            }
            case Poll9: {
                return new OnboardingTimeFragment();
            }
            case Split4: {
                return new OnboardingSplit4Fragment();
            }
            case Poll10: {
                return new Survey8Fragment();
            }
            case Poll11: {
                return new Survey9Fragment();
            }
            case Poll12: {
                return new SelectTopicsFragment();
            }
            case Split5: {
                return new OnboardingSplit5Fragment();
            }
            case CreateProgram: {
                return new OnboardingCreateProgramFragment();
            }
            default: {
                // Unlisted screens end in throwNotSupported; the null return only satisfies the
                // compiler.
                CrashHandlerTask.throwNotSupported();
                return null;
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller write "throw sneakyThrow(t)" so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
