// The members of the R8-merged MultiTypeHandler from library code (Firebase Analytics, protobuf schemas, consent flags, schedules): they go back into
// MultiTypeHandler when those classes come in. Out of the build.
package app.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import com.daldano.billing.data.AppAccessState;
import com.daldano.data.server.WordsInSentencesResponseItem;
import com.daldano.domain.model.vocabulary_task.BrightLevel;
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Pair;

/**
 * Null or empty input and any string longer than one character give UNINITIALIZED. Only a single
 * character is mapped through FlagStates.fromChar, so "x" maps its char while "xy" does not. The
 * handler is built with kind 14.
 */
class MultiTypeHandlerLibraryParts {
    public static MultiTypeHandler fromSingleChar(final String s) {
        FlagState source;
        if (TextUtils.isEmpty(s) || s.length() > 1) {
            source = FlagState.UNINITIALIZED;
        } else {
            source = FlagStates.fromChar(s.charAt(0));
        }
        return new MultiTypeHandler(14, source);
    }

    /**
     * Non-empty names are wrapped in a DeferredCall of kind 8 and queued on the host's scheduler
     * instead of being logged at once. The call carries this handler and all three arguments.
     */
    @Override
    public void logEvent(String eventName, String itemId, Bundle params) {
        // An empty or null event name is never enqueued. A warning tagged with itemId is logged
        // only when the host's runtime exists, and the call returns either way.
        if (TextUtils.isEmpty(eventName)) {
            AnalyticsRuntime runtime = ((AnalyticsHost) this.target).runtime;
            if (runtime != null) {
                RuntimeLogger logger = runtime.logger;
                AnalyticsRuntime.checkInitialized(logger);
                logger.warnings.log(itemId, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((AnalyticsHost) this.target).scheduler().enqueue(new DeferredCall(this, eventName, itemId, params, 8));
    }

    @Override
    public MessageSchemaInfo infoFor(Class<?> cls) {
        // Sources are tried in array order, so the first one that supports the class wins even if
        // later ones support it too. When none does, raise gets a message naming the class, and
        // null is returned if raise comes back.
        for (MessageInfoSource source : (MessageInfoSource[]) this.target) {
            if (source.supports(cls)) {
                return source.infoFor(cls);
            }
        }
        ErrorReporter.raise("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean supports(Class<?> cls) {
        // This is the same scan as infoFor, so a true result here means infoFor finds a source for
        // the same class.
        for (MessageInfoSource source : (MessageInfoSource[]) this.target) {
            if (source.supports(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kind 6 holds the schedule source as target.
     */
    public MultiTypeHandler(ScheduleSource source) {
        this.kind = 6;
        int i = CompatConstants.LEVEL;
        this.target = source;
    }
}
