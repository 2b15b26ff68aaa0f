/*
 * One Function1 class whose constructor id picks among thirty unrelated single-argument actions
 * (ids 0 to 28, plus the default). The actions include SQL statements on the learning-progress and
 * daily-flag tables, forwarding to paywall callbacks, navigation pop-up options, single-character
 * predicates, a JSON element descriptor builder and an AbGroup lookup by name. Each case casts its
 * argument to the type it expects, so pairing an id with the wrong argument throws
 * ClassCastException. Cases with nothing to produce return Unit.INSTANCE.
 */
package app.core;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.fragment.FragmentNavigator;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.caltalia.sdk.Caltalia;
import com.caltalia.sdk.CaltaliaError;
import com.caltalia.sdk.CaltaliaPurchasesRestoreResult;
import com.caltalia.sdk.domain.CaltaliaPaywallScreenShowResult;
import com.caltalia.sdk.domain.CaltaliaProduct;
import com.daldano.common.ui.expandable_title.ExpandableTitleView;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    public final int id;

    public DispatchFunction1(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                SqlStatement sqlStatement = (SqlStatement) obj;
                sqlStatement.getClass();
                // Case 0 returns the row id of the last insert as reported by the statement; a
                // null statement throws NullPointerException.
                return sqlStatement.lastInsertRowId();
            case 1:
                // Cases 1 to 3 forward a product, a show result or an error to the paywall
                // callbacks' static helpers and return whatever those helpers return.
                return Caltalia.CaltaliaPaywallScreenCallbacks.d((CaltaliaProduct) obj);
            case 2:
                return Caltalia.CaltaliaPaywallScreenCallbacks.a((CaltaliaPaywallScreenShowResult) obj);
            case 3:
                return Caltalia.CaltaliaPaywallScreenCallbacks.e((CaltaliaError) obj);
            case 4:
                ((CaltaliaPurchasesRestoreResult) obj).getClass();
                return Unit.INSTANCE;
            case 5:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                navOptionsBuilder.getClass();
                // Case 5 makes navigation pop back to trainingFragment, passing a new instance
                // with id 6 as the pop-up configuration block.
                navOptionsBuilder.popUpTo(com.engbright.R.id.trainingFragment, new DispatchFunction1(6));
                return Unit.INSTANCE;
            case 6:
                PopUpToBuilder popUpTo = (PopUpToBuilder) obj;
                popUpTo.getClass();
                // Inclusive means trainingFragment itself is removed as well, not only the
                // destinations above it.
                popUpTo.setInclusive(true);
                return Unit.INSTANCE;
            case 7:
                ((Function1) obj).invoke("BillingOrder");
                return Unit.INSTANCE;
            case 8:
                ((Function1) obj).invoke("BillingOrder");
                return Unit.INSTANCE;
            case 9:
                ((Function1) obj).invoke("BillingOrder");
                return Unit.INSTANCE;
            case 10:
                // Case 10 deletes every row of DailyFlagsModel. The finally block closes the
                // statement whether step succeeds or throws, and the same holds for cases 26 to
                // 28.
                DatabaseStatement prepare = ((DatabaseConnection) obj).prepare("DELETE FROM DailyFlagsModel");
                try {
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            case 11:
                ((Throwable) obj).printStackTrace();
                return Unit.INSTANCE;
            case 12:
                ((Throwable) obj).printStackTrace();
                return Unit.INSTANCE;
            case 13:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            case 14:
                int i = ExpandableTitleView.DEFAULT_STATE;
                ((TaskListSection) obj).getClass();
                return Unit.INSTANCE;
            case 15:
                int i2 = ExpandableTitleView.DEFAULT_STATE;
                ((TaskListSection) obj).getClass();
                return Unit.INSTANCE;
            case 16:
                // Cases 16 and 17 delegate to static helpers on FragmentNavigator and return their
                // result.
                return FragmentNavigator.f((Pair) obj);
            case 17:
                return FragmentNavigator.k((CreationExtras) obj);
            case 18:
                // Cases 18 to 23 test a single character: 18 and 19 match '-', 20 matches 'T' in
                // either case, and 21 and 22 match ':'.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 19:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 20:
                char charValue = ((Character) obj).charValue();
                return Boolean.valueOf(charValue == 'T' || charValue == 't');
            case 21:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 22:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 23:
                char charValue2 = ((Character) obj).charValue();
                // In ASCII, ':' comes right after '9', so this accepts exactly the digits '0' to
                // '9'. For example, '7' gives true and ':' gives false.
                return Boolean.valueOf('0' <= charValue2 && charValue2 < ':');
            case 24:
                ClassDescriptorBuilder classDescriptorBuilder = (ClassDescriptorBuilder) obj;
                classDescriptorBuilder.getClass();
                // Case 24 declares five elements in this order: JsonPrimitive, JsonNull,
                // JsonLiteral, JsonObject and JsonArray. Each element's descriptor is wrapped in
                // LazySerialDescriptor around a ValueProvider2, with ids 23 to 27.
                ClassDescriptorBuilder.element(classDescriptorBuilder, "JsonPrimitive", new LazySerialDescriptor(new ValueProvider2(23)));
                ClassDescriptorBuilder.element(classDescriptorBuilder, "JsonNull", new LazySerialDescriptor(new ValueProvider2(24)));
                ClassDescriptorBuilder.element(classDescriptorBuilder, "JsonLiteral", new LazySerialDescriptor(new ValueProvider2(25)));
                ClassDescriptorBuilder.element(classDescriptorBuilder, "JsonObject", new LazySerialDescriptor(new ValueProvider2(26)));
                ClassDescriptorBuilder.element(classDescriptorBuilder, "JsonArray", new LazySerialDescriptor(new ValueProvider2(27)));
                return Unit.INSTANCE;
            case 25:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // Case 25 renders a map entry as the quoted key, a colon, then the holder's string
                // form. A key abc with a holder whose text is H yields "abc":H, with the quoting
                // done by StringEscaper.appendQuoted.
                String str = (String) entry.getKey();
                SerializerHolder serializerHolder = (SerializerHolder) entry.getValue();
                StringBuilder sb = new StringBuilder();
                StringEscaper.appendQuoted(str, sb);
                sb.append(':');
                sb.append(serializerHolder);
                String sb2 = sb.toString();
                sb2.getClass();
                return sb2;
            case 26:
                // Case 26 deletes only the rows in which every listed counter and flag is 0 and
                // learnedDate is NULL; case 27 below deletes all rows.
                DatabaseStatement prepare2 = ((DatabaseConnection) obj).prepare("DELETE FROM LearningProgressModel WHERE trainingProgress = 0 AND trainingError = 0 AND repetitionStep = 0 AND learnedDate IS NULL AND onFastBrain = 0 and repetitionFastBrainStep = 0 AND markedAsKnown = 0 and deletedByUser = 0 and translationPracticeFinished = 0");
                try {
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
            case 27:
                DatabaseStatement prepare3 = ((DatabaseConnection) obj).prepare("DELETE FROM LearningProgressModel");
                try {
                    prepare3.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare3.close();
                }
            case 28:
                // Case 28 counts progress rows whose joined word is enabled and that the user has
                // not deleted.
                DatabaseStatement prepare4 = ((DatabaseConnection) obj).prepare("SELECT COUNT(LearningProgressModel.id) FROM LearningProgressModel INNER JOIN WordModel ON LearningProgressModel.id = WordModel.id WHERE WordModel.isEnabled = 1 AND LearningProgressModel.deletedByUser = 0");
                try {
                    // Returns null when step yields no row or the count column is SQL NULL;
                    // otherwise the long count is narrowed to an int.
                    return (prepare4.step() && !prepare4.isNull(0)) ? Integer.valueOf((int) prepare4.getLong(0)) : null;
                } finally {
                    prepare4.close();
                }
            default:
                String str2 = (String) obj;
                str2.getClass();
                // The default case null-checks the string and returns AbGroup.valueOf for that
                // exact name.
                return AbGroup.valueOf(str2);
        }
    }
}
