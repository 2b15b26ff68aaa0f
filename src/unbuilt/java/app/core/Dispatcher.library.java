/*
 * The bodies of many single-method interfaces live in one class, and an instance's kind chooses
 * what each method does. Thirteen preset instances cover kinds 1 to 13, and a kind-0 shared
 * instance is created on demand. onResult is one step of a character encoder. It reads
 * EncoderState at its position and either packs a digit pair, writes a latch codeword and switches
 * mode, or writes the current character as one or two codewords. Most other methods cast their
 * argument to a fixed type, so a wrong argument throws ClassCastException. The kinds checked by
 * transform and supply (23 to 27) have no preset instance, so they must be constructed directly.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * One shared type that implements many single-method interfaces; the int kind picks the behaviour
 * inside each method, so the same instance can act differently per interface.
 */
public class Dispatcher implements Converter, NeighborProvider, Callback2, FlexibleTypeFactory, ContextTransformer, Mapper, ResultListener2, ValueSupplier, ValueTransformer {
    /**
     * Stays null until initSharedInstance is called; nothing here assigns it otherwise.
     */
    public static Dispatcher sharedInstance;
    /**
     * Fixed at construction. The switch statements below read it to choose a branch, and kinds
     * they do not name take their default branch.
     */
    public final int kind;
    /**
     * Preset instances with kinds 1 to 13, shared by every caller. Because kind is final, one
     * instance always behaves the same way.
     */
    public static final Dispatcher modeOne = new Dispatcher(1);
    public static final Dispatcher modeTwo = new Dispatcher(2);
    public static final Dispatcher modeThree = new Dispatcher(3);
    public static final Dispatcher modeFour = new Dispatcher(4);
    public static final Dispatcher modeFive = new Dispatcher(5);
    public static final Dispatcher modeSix = new Dispatcher(6);
    public static final Dispatcher modeSeven = new Dispatcher(7);
    public static final Dispatcher modeEight = new Dispatcher(8);
    public static final Dispatcher modeNine = new Dispatcher(9);
    public static final Dispatcher modeTen = new Dispatcher(10);
    public static final Dispatcher modeEleven = new Dispatcher(11);
    public static final Dispatcher modeTwelve = new Dispatcher(12);
    public static final Dispatcher modeThirteen = new Dispatcher(13);

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Lazily creates the kind-0 instance once; the class lock makes concurrent first calls create
     * only one.
     */
    public static synchronized void initSharedInstance() {
        // The static synchronized modifier and this block both lock Dispatcher.class, so the null
        // check and the assignment happen as one step.
        synchronized (Dispatcher.class) {
            if (sharedInstance == null) {
                sharedInstance = new Dispatcher(0);
            }
        }
    }

    @Override // app.core.ResultListener2
    public void onResult(EncoderState context) {
        int codeword;
        int digitCount;
        String str = context.message;
        int position = context.position;
        int length = str.length();
        // If the position is already at or past the end, digitCount is zero and the method goes on
        // to the look-ahead with no digits counted.
        if (position < length) {
            char current = str.charAt(position);
            digitCount = 0;
            // count the consecutive digits starting at the current position
            while (EncodingRules.isDigit(current) && position < length) {
                digitCount++;
                position++;
                if (position < length) {
                    current = str.charAt(position);
                }
            }
        } else {
            digitCount = 0;
        }
        // '\n' is the character 10, so the pair becomes first times ten plus second plus 130. For
        // example, "42" gives 4*10+2+130 = 172. Any pair gives a value from 130 to 229.
        if (digitCount >= 2) {
            char first = str.charAt(context.position);
            char second = str.charAt(context.position + 1);
            if (EncodingRules.isDigit(first) && EncodingRules.isDigit(second)) {
                // two digits are packed into a single codeword
                codeword = ((first - '0') * '\n') + (second - '0') + 130;
                context.writeCodeword((char) codeword);
                context.position += 2;
                return;
            }
            throw new IllegalArgumentException("not digits: " + first + second);
        }
        // Read before the look-ahead, but used only when the mode stays 0.
        int nextChar = context.currentChar();
        // Mode 0 stays in this scheme; modes 1 to 5 each write their own latch codeword and switch
        // context.encodingMode without consuming input.
        int mode = EncodingRules.lookAheadMode(str, context.position, 0);
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            if (mode == 5) {
                                context.writeCodeword((char) 231);
                                context.encodingMode = 5;
                                return;
                            }
                            // Any mode outside 0 to 5 is reported here and nothing is written.
                            Preconditions2.fail("Illegal mode: ".concat(String.valueOf(mode)));
                            return;
                        }
                        context.writeCodeword((char) 240);
                        context.encodingMode = 4;
                        return;
                    }
                    context.writeCodeword((char) 238);
                    context.encodingMode = 3;
                    return;
                }
                context.writeCodeword((char) 239);
                context.encodingMode = 2;
                return;
            }
            context.writeCodeword((char) 230);
            context.encodingMode = 1;
            return;
        }
        // Characters above the basic range take two codewords: 235 first, then the value minus
        // 127, e.g. 200 becomes 235, 73.
        if (EncodingRules.isExtendedAscii((char) nextChar)) {
            // Both codewords come from a single input character, so position advances by one only,
            // at the end.
            context.writeCodeword((char) 235);
            codeword = (char) (nextChar - 127);
        } else {
            // Plain characters are written as value plus one, e.g. 'A' (65) becomes 66.
            codeword = (char) (nextChar + 1);
        }
        context.writeCodeword((char) codeword);
        context.position++;
    }

    @Override // app.core.Callback2
    public void accept(Object obj) {
        // Every kind, the default included, does the same thing: cast the argument to Throwable
        // and print its stack trace. A non-Throwable argument throws ClassCastException.
        switch (this.kind) {
            case 3: {
                Throwable error = (Throwable) obj;
                // getClass on a null argument throws NullPointerException before anything is
                // printed.
                error.getClass();
                error.printStackTrace();
                return;
            }
            case 4: {
                Throwable error = (Throwable) obj;
                error.getClass();
                error.printStackTrace();
                return;
            }
            case 7: {
                Throwable error = (Throwable) obj;
                error.getClass();
                error.printStackTrace();
                return;
            }
            case 9: {
                Throwable error = (Throwable) obj;
                error.getClass();
                error.printStackTrace();
                return;
            }
            case 10: {
                Throwable error = (Throwable) obj;
                error.getClass();
                error.printStackTrace();
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                error.getClass();
                error.printStackTrace();
                return;
            }
        }
    }

    @Override // app.core.Mapper
    public Object apply(Object obj) {
        switch (this.kind) {
            // Case 11 (translation practice words) is built in Dispatcher.java.
            default:
                // Every other kind rebuilds the exercise state from a transformed copy of its
                // items.
                ExerciseState exerciseState = (ExerciseState) obj;
                exerciseState.getClass();
                // The returned state comes from withItems, given the incoming state and its items
                // after they pass through kotlin.collections.a.d. A non-ExerciseState argument
                // throws ClassCastException.
                return ExerciseState.withItems(exerciseState, kotlin.collections.a.d((Iterable) exerciseState.items));
        }
    }

    @Override // app.core.FlexibleTypeFactory
    public KotlinType2 create(TypeProto typeProto, String str, KotlinType kotlinType, KotlinType kotlinType2) {
        // Each getClass call throws NullPointerException on a null argument. A null input
        // therefore fails with that exception, and a non-null input fails with the
        // IllegalArgumentException below.
        typeProto.getClass();
        str.getClass();
        kotlinType.getClass();
        kotlinType2.getClass();
        throw new IllegalArgumentException("This method should not be used.");
    }

    /**
     * The method argument does not change the text. Only i does.
     */
    public String describeParameter(Method method, int i) {
        // Positions are one-based in the text: index 0 reads "parameter #1".
        return "parameter #" + (i + 1);
    }

    @Override // app.core.NeighborProvider
    public Iterable neighbors(Object obj) {
        int i = DescriptorUtils.marker;
        // The descriptor's direct supertypes are wrapped in a kind-1 SwitchingSequence and mapped
        // through DescriptorMapper.supertypeClass. The result is returned as a kind-2
        // SequenceIterable, so callers receive the classes of the supertypes as neighbours.
        Collection supertypes = ((ClassDescriptor) obj).typeConstructor().supertypes();
        supertypes.getClass();
        ValueSequence sequence = IterableConverter.map(new SwitchingSequence(1, (Iterable) supertypes), DescriptorMapper.supertypeClass);
        return new SequenceIterable(2, sequence);
    }

    public Object invokeUnsupported(Object obj, Method method, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Throws AssertionError whatever the arguments; none of the declared checked exceptions is
        // ever thrown.
        throw new AssertionError();
    }

    /**
     * Always false, so invokeUnsupported, which always throws, is never expected to run.
     */
    public boolean isSupported(Method method) {
        return false;
    }

    @Override // app.core.Converter
    public Object convert(Object obj) {
        // Returns the same object, checked only by the cast. A null passes through unchanged, and
        // a non-Payload throws ClassCastException.
        return (Payload) obj;
    }

    @Override // app.core.ContextTransformer
    public Object transform(FlowContext flowContext) {
        switch (this.kind) {
            // Kind 25 wraps the registered component; all other kinds wrap the error consumer from
            // the same context.
            case 25:
                // The context is looked up by class key. Each branch wraps whatever get returns
                // for that key.
                return new DisposableHolder(flowContext.get(RegisteredComponent.class));
            default:
                return new ConsumerHolder(flowContext.get(ErrorConsumer4.class));
        }
    }

    @Override // app.core.ValueSupplier
    public Object supply() {
        // Each branch first calls get on its holder and discards the result, then reads its flag's
        // value. Kinds 23 and 24 unbox with booleanValue, so a null flag value throws
        // NullPointerException there, while the default branch returns the Boolean as it is.
        switch (this.kind) {
            case 23:
                BooleanFeatureHolder.instance.get();
                return Boolean.valueOf(((Boolean) BooleanFeatureFlags.enabledFlag.value()).booleanValue());
            case 24:
                MeasurementFeatureHolder.instance.get();
                return Boolean.valueOf(((Boolean) MeasurementFlags4.enabledFlag.value()).booleanValue());
            case 26:
                LimitFeatureHolder.instance.get();
                // The Long is narrowed to int, which keeps only the low 32 bits. For example,
                // 4294967301 (2^32 + 5) becomes 5.
                return (int) ((Long) LimitFeatureFlags.limitFlag.value()).longValue();
            case 27:
                StringFeatureHolder.instance.get();
                return (String) StringFeatureFlags.stringFlag.value();
            default:
                LazyProviderHolder.instance.get();
                return (Boolean) ProviderImpl.enabledFlag.value();
        }
    }

    @Override // app.core.ValueTransformer
    public Object apply(Object obj, Object obj2) {
        // The pair holds the access state first and the boolean second. The getClass calls reject
        // either argument being null with NullPointerException.
        AppAccessState appAccessState = (AppAccessState) obj;
        Boolean bool = (Boolean) obj2;
        appAccessState.getClass();
        bool.getClass();
        return new Pair(appAccessState, bool);
    }
}
