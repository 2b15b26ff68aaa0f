/*
 * Supplies one of many unrelated values through a single Function0, with the branch chosen by an
 * int selector fixed at construction. Each invoke runs that selector's branch afresh. Some
 * branches return shared instances or Unit, and some build a new object per call. One tests the
 * device's Build fields against a fixed list of handsets, and two look up SQLiteDatabase methods
 * by reflection, returning null on any failure. Selectors outside 0 to 28 fall to the default
 * branch.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.navigation.internal.NavBackStackEntryImpl;

import com.caltalia.sdk.Caltalia;
import com.caltalia.sdk.CaltaliaInternal;
import com.caltalia.sdk.internal.AppScopeComponent;
import com.daldano.common.ui.horizontal_task.HorizontalTaskView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueProvider2 implements Function0 {
    /**
     * The branch that invoke runs. Because it is final, one instance always yields the same kind
     * of value. Values 0 to 28 have their own case, and any other value, negatives included, goes
     * to the default.
     */
    public final int selector;

    /**
     * Only stores the selector. None of the branches below runs until invoke is called, so
     * building a provider triggers no reflection, allocation or device check.
     */
    public ValueProvider2(int i) {
        this.selector = i;
    }

    /**
     * Nothing is cached between calls. Selectors that allocate (9 and 20) give a new object on
     * every call, while those returning INSTANCE fields give the same shared object each time.
     * Case 15 reads Build and may query ThemeChecks again on each call, and cases 16 and 17 repeat
     * their reflection each time.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case returns directly, so no case falls through into the next.
        switch (this.selector) {
            // Cases 0 to 3 pass on, unchanged, whatever the called static methods return.
            case 0:
                return AppScopeComponent.b();
            case 1:
                return Caltalia.CaltaliaPaywallScreenCallbacks.b();
            case 2:
                return Caltalia.CaltaliaPaywallScreenCallbacks.c();
            case 3:
                return CaltaliaInternal.b();
            // Cases 4 to 8 only return Unit.INSTANCE, so invoking the provider with these
            // selectors has no other effect.
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                // A new empty ArrayList on each call, so callers never share the list. The
                // capacity of 2 is only a sizing hint and does not limit how many elements can be
                // added.
                return new ArrayList(2);
            // Cases 10 to 14 also return just Unit.INSTANCE.
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            // Device check that yields a boxed Boolean. Each listed handset family has a pair of
            // tests, one on Build.DEVICE and one on Build.MODEL, so a match in either field is
            // enough for true. For example, MODEL "SM-G930F" gives true whatever DEVICE holds.
            case 15: {
                // DEVICE and MODEL are read once into locals, so every comparison sees the same
                // values. A null field makes its half of every pair count as not listed. A null
                // MODEL with DEVICE "herolte" still yields true through the DEVICE test, while
                // both fields null leave only the ThemeChecks call to decide.
                String str = Build.DEVICE;
                // Matching uses String.equals, so it is exact and case-sensitive, and "sm-g930f"
                // counts as unlisted. The && chain stops at the first listed value, so
                // ThemeChecks.isProblematicSamsungDevice() runs only when neither field matches
                // any entry. The ternary then maps "no match and not flagged" to false and every
                // other outcome to true.
                String str2 = Build.MODEL;
                // True when the device or model is listed below or ThemeChecks flags it.
                return (str == null || !str.equals("h1")) && (str2 == null || !str2.equals("LG-F700K")
                        && !str2.equals("LG-F700L") && !str2.equals("LG-F700S") && !str2.equals("LG-H820")
                        && !str2.equals("LG-H820PR") && !str2.equals("LG-H830") && !str2.equals("LG-H831")
                        && !str2.equals("LG-H850") && !str2.equals("LG-H858") && !str2.equals("LG-H860")
                        && !str2.equals("LG-H868") && !str2.equals("LGAS992") && !str2.equals("LGLS992")
                        && !str2.equals("LGUS992") && !str2.equals("RS988") && !str2.equals("VS987"))
                        && (str == null || !str.equals("lucye")) && (str2 == null || !str2.equals("LG-AS993")
                        && !str2.equals("LG-H870") && !str2.equals("LG-H870AR") && !str2.equals("LG-H870DS")
                        && !str2.equals("LG-H870I") && !str2.equals("LG-H870S") && !str2.equals("LG-H871")
                        && !str2.equals("LG-H872") && !str2.equals("LG-H872PR") && !str2.equals("LG-H873")
                        && !str2.equals("LG-LS993") && !str2.equals("LGM-G600K") && !str2.equals("LGM-G600L")
                        && !str2.equals("LGM-G600S") && !str2.equals("LGUS997") && !str2.equals("VS988"))
                        && (str == null || !str.equals("HWVTR")) && (str2 == null || !str2.equals("VTR-AL00")
                        && !str2.equals("VTR-L09") && !str2.equals("VTR-L29") && !str2.equals("VTR-TL00"))
                        && (str == null || !str.equals("HWVKY")) && (str2 == null || !str2.equals("VKY-AL00")
                        && !str2.equals("VKY-L09") && !str2.equals("VKY-L29") && !str2.equals("VKY-TL00"))
                        && (str == null || !str.equals("HWMHA")) && (str2 == null || !str2.equals("MHA-AL00")
                        && !str2.equals("MHA-L09") && !str2.equals("MHA-L29") && !str2.equals("MHA-TL00"))
                        && (str == null || !str.equals("HWNXT")) && (str2 == null || !str2.equals("HUAWEI NXT-AL10")
                        && !str2.equals("HUAWEI NXT-CL00") && !str2.equals("HUAWEI NXT-DL00")
                        && !str2.equals("HUAWEI NXT-L09") && !str2.equals("HUAWEI NXT-L29")
                        && !str2.equals("HUAWEI NXT-TL00") && !str2.equals("HUAWEI NXT-TL00B") && !str2.equals("NXT-AL10")
                        && !str2.equals("NXT-CL00") && !str2.equals("NXT-DL00") && !str2.equals("NXT-L09")
                        && !str2.equals("NXT-L29") && !str2.equals("NXT-TL00")) && (str == null || !str.equals("HWEVA"))
                        && (str2 == null || !str2.equals("EVA-AL00") && !str2.equals("EVA-AL10") && !str2.equals("EVA-CL00")
                        && !str2.equals("EVA-DL00") && !str2.equals("EVA-L09") && !str2.equals("EVA-L19")
                        && !str2.equals("EVA-L29") && !str2.equals("EVA-TL00")) && (str == null || !str.equals("SC-05G")
                        && !str.equals("zeroflte") && !str.equals("zeroflteacg") && !str.equals("zeroflteaio")
                        && !str.equals("zeroflteatt") && !str.equals("zerofltebmc") && !str.equals("zerofltechn")
                        && !str.equals("zerofltectc") && !str.equals("zerofltektt") && !str.equals("zerofltelgt")
                        && !str.equals("zerofltelra") && !str.equals("zerofltemtr") && !str.equals("zeroflteskt")
                        && !str.equals("zerofltespr") && !str.equals("zerofltetfnvzw") && !str.equals("zerofltetmo")
                        && !str.equals("zeroflteusc") && !str.equals("zerofltevzw")) && (str2 == null
                        || !str2.equals("SAMSUNG-SM-G920A") && !str2.equals("SAMSUNG-SM-G920AZ") && !str2.equals("SC-05G")
                        && !str2.equals("SM-G9200") && !str2.equals("SM-G9208") && !str2.equals("SM-G9209")
                        && !str2.equals("SM-G920F") && !str2.equals("SM-G920I") && !str2.equals("SM-G920K")
                        && !str2.equals("SM-G920L") && !str2.equals("SM-G920P") && !str2.equals("SM-G920R4")
                        && !str2.equals("SM-G920R6") && !str2.equals("SM-G920R7") && !str2.equals("SM-G920S")
                        && !str2.equals("SM-G920T") && !str2.equals("SM-G920T1") && !str2.equals("SM-G920V")
                        && !str2.equals("SM-G920W8") && !str2.equals("SM-G920X") && !str2.equals("SM-S906L")
                        && !str2.equals("SM-S907VL")) && (str == null || !str.equals("404SC") && !str.equals("SC-04G")
                        && !str.equals("SCV31") && !str.equals("zerolte") && !str.equals("zerolteacg")
                        && !str.equals("zerolteatt") && !str.equals("zeroltebmc") && !str.equals("zeroltechn")
                        && !str.equals("zeroltektt") && !str.equals("zeroltelgt") && !str.equals("zeroltelra")
                        && !str.equals("zerolteskt") && !str.equals("zeroltespr") && !str.equals("zeroltetmo")
                        && !str.equals("zerolteusc") && !str.equals("zeroltevzw")) && (str2 == null || !str2.equals("404SC")
                        && !str2.equals("SAMSUNG-SM-G925A") && !str2.equals("SC-04G") && !str2.equals("SCV31")
                        && !str2.equals("SM-G9250") && !str2.equals("SM-G925F") && !str2.equals("SM-G925I")
                        && !str2.equals("SM-G925K") && !str2.equals("SM-G925L") && !str2.equals("SM-G925P")
                        && !str2.equals("SM-G925R4") && !str2.equals("SM-G925R6") && !str2.equals("SM-G925R7")
                        && !str2.equals("SM-G925S") && !str2.equals("SM-G925T") && !str2.equals("SM-G925V")
                        && !str2.equals("SM-G925W8") && !str2.equals("SM-G925X")) && (str == null || !str.equals("zenlte")
                        && !str.equals("zenlteatt") && !str.equals("zenltebmc") && !str.equals("zenltechn")
                        && !str.equals("zenltektt") && !str.equals("zenltekx") && !str.equals("zenltelgt")
                        && !str.equals("zenlteskt") && !str.equals("zenltespr") && !str.equals("zenltetmo")
                        && !str.equals("zenlteusc") && !str.equals("zenltevzw")) && (str2 == null
                        || !str2.equals("SAMSUNG-SM-G928A") && !str2.equals("SM-G9280") && !str2.equals("SM-G9287")
                        && !str2.equals("SM-G9287C") && !str2.equals("SM-G928C") && !str2.equals("SM-G928F")
                        && !str2.equals("SM-G928G") && !str2.equals("SM-G928I") && !str2.equals("SM-G928K")
                        && !str2.equals("SM-G928L") && !str2.equals("SM-G928N0") && !str2.equals("SM-G928P")
                        && !str2.equals("SM-G928R4") && !str2.equals("SM-G928S") && !str2.equals("SM-G928T")
                        && !str2.equals("SM-G928V") && !str2.equals("SM-G928W8") && !str2.equals("SM-G928X"))
                        && (str == null || !str.equals("herolte") && !str.equals("heroltebmc") && !str.equals("heroltektt")
                        && !str.equals("heroltelgt") && !str.equals("herolteskt") && !str.equals("heroqlteacg")
                        && !str.equals("heroqlteaio") && !str.equals("heroqlteatt") && !str.equals("heroqltecctvzw")
                        && !str.equals("heroqltechn") && !str.equals("heroqltelra") && !str.equals("heroqltemtr")
                        && !str.equals("heroqltespr") && !str.equals("heroqltetfnvzw") && !str.equals("heroqltetmo")
                        && !str.equals("heroqlteue") && !str.equals("heroqlteusc") && !str.equals("heroqltevzw"))
                        && (str2 == null || !str2.equals("SAMSUNG-SM-G930A") && !str2.equals("SAMSUNG-SM-G930AZ")
                        && !str2.equals("SM-G9300") && !str2.equals("SM-G9308") && !str2.equals("SM-G930F")
                        && !str2.equals("SM-G930K") && !str2.equals("SM-G930L") && !str2.equals("SM-G930P")
                        && !str2.equals("SM-G930R4") && !str2.equals("SM-G930R6") && !str2.equals("SM-G930R7")
                        && !str2.equals("SM-G930S") && !str2.equals("SM-G930T") && !str2.equals("SM-G930T1")
                        && !str2.equals("SM-G930U") && !str2.equals("SM-G930V") && !str2.equals("SM-G930VC")
                        && !str2.equals("SM-G930VL") && !str2.equals("SM-G930W8") && !str2.equals("SM-G930X"))
                        && (str == null || !str.equals("SC-02H") && !str.equals("SCV33") && !str.equals("hero2lte")
                        && !str.equals("hero2ltebmc") && !str.equals("hero2ltektt") && !str.equals("hero2ltelgt")
                        && !str.equals("hero2lteskt") && !str.equals("hero2qlteatt") && !str.equals("hero2qltecctvzw")
                        && !str.equals("hero2qltechn") && !str.equals("hero2qltespr") && !str.equals("hero2qltetmo")
                        && !str.equals("hero2qlteue") && !str.equals("hero2qlteusc") && !str.equals("hero2qltevzw"))
                        && (str2 == null || !str2.equals("SAMSUNG-SM-G935A") && !str2.equals("SC-02H")
                        && !str2.equals("SCV33") && !str2.equals("SM-G9350") && !str2.equals("SM-G935F")
                        && !str2.equals("SM-G935K") && !str2.equals("SM-G935L") && !str2.equals("SM-G935P")
                        && !str2.equals("SM-G935R4") && !str2.equals("SM-G935S") && !str2.equals("SM-G935T")
                        && !str2.equals("SM-G935U") && !str2.equals("SM-G935V") && !str2.equals("SM-G935VC")
                        && !str2.equals("SM-G935W8") && !str2.equals("SM-G935X")) && (str == null || !str.equals("SC-02J")
                        && !str.equals("SCV36") && !str.equals("dreamlte") && !str.equals("dreamlteks")
                        && !str.equals("dreamqltecan") && !str.equals("dreamqltechn") && !str.equals("dreamqltecmcc")
                        && !str.equals("dreamqltesq") && !str.equals("dreamqlteue")) && (str2 == null
                        || !str2.equals("SC-02J") && !str2.equals("SCV36") && !str2.equals("SM-G9500")
                        && !str2.equals("SM-G9508") && !str2.equals("SM-G950F") && !str2.equals("SM-G950N")
                        && !str2.equals("SM-G950U") && !str2.equals("SM-G950U1") && !str2.equals("SM-G950W"))
                        && (str == null || !str.equals("SC-03J") && !str.equals("SCV35") && !str.equals("dream2lte")
                        && !str.equals("dream2lteks") && !str.equals("dream2qltecan") && !str.equals("dream2qltechn")
                        && !str.equals("dream2qltesq") && !str.equals("dream2qlteue")) && (str2 == null
                        || !str2.equals("SC-03J") && !str2.equals("SCV35") && !str2.equals("SM-G9550")
                        && !str2.equals("SM-G955F") && !str2.equals("SM-G955N") && !str2.equals("SM-G955U")
                        && !str2.equals("SM-G955U1") && !str2.equals("SM-G955W"))
                        && (str == null || !str.equals("a9xproltechn") && !str.equals("a9xproltesea"))
                        && (str2 == null || !str2.equals("SM-A910F") && !str2.equals("SM-A9100"))
                        && (str == null || !str.equals("a7y17lte") && !str.equals("a7y17lteskt"))
                        && (str2 == null || !str2.equals("SM-A720F") && !str2.equals("SM-A720S"))
                        && !ThemeChecks.isProblematicSamsungDevice() ? false : true;
            }
            // Looks up SQLiteDatabase's getThreadSession() and returns the Method object itself,
            // not the result of calling it. getDeclaredMethod is used because it also finds
            // non-public methods, which getMethod does not. Any Throwable, such as
            // NoSuchMethodException when the platform has no such method or a failure in
            // setAccessible, gives null, so callers must handle a null Method.
            case 16:
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // setAccessible(true) lets a later Method.invoke call the method even when its
                    // declared access would otherwise forbid it.
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            // Starts from whatever Method Program.threadSessionMethod holds and searches the class
            // that method returns for beginTransaction. Any Throwable along the way, including
            // NoSuchMethodException, ends in null.
            case 17:
                try {
                    Method method = (Method) Program.threadSessionMethod.getValue();
                    // No stored method means there is no class to search, so null is returned
                    // before any reflection runs.
                    if (method == null) {
                        return null;
                    }
                    Class returnType = method.getReturnType();
                    if (returnType == null) {
                        return null;
                    }
                    // The parameter list must match exactly, in order: (int,
                    // SQLiteTransactionListener, int, CancellationSignal). Integer.TYPE is the
                    // primitive int class, so only int parameters match, not Integer ones. Unlike
                    // in case 16, the found Method is returned without a setAccessible call.
                    return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                } catch (Throwable unused2) {
                    return null;
                }
            // Always the shared Boolean.TRUE constant.
            case 18:
                return Boolean.TRUE;
            case 19:
                int i2 = HorizontalTaskView.INITIAL_VALUE;
                return Unit.INSTANCE;
            case 20:
                // A new StateHolder on each call, so every caller gets its own state object.
                return new StateHolder();
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            // Cases 23 to 27 each return a shared INSTANCE field, so repeated calls with one of
            // these selectors yield the same object.
            case 23:
                return DefaultEntry.INSTANCE;
            case 24:
                return DefaultRecord.INSTANCE;
            case 25:
                return DefaultHolder.INSTANCE;
            case 26:
                return DefaultMarker.INSTANCE;
            case 27:
                return DefaultToken.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Any other selector, such as 29 or -1, returns whatever NavBackStackEntryImpl.c()
            // returns.
            default:
                return NavBackStackEntryImpl.c();
        }
    }

    /**
     * Stores only the selector, as the one-argument constructor does, so invoke behaves
     * identically whichever constructor built the provider.
     */
    public ValueProvider2(ListenerRegistry2 listenerRegistry2, int i) {
        this.selector = i;
    }
}
