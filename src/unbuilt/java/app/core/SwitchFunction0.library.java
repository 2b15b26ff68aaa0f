// The cases of the R8-merged SwitchFunction0 from library code (Caltalia SDK, SQLDelight, kotlinx-serialization, OkHttp HTTP/2, Navigation, Kotlin Regex): they go back into
// SwitchFunction0.invoke when those classes come in. Out of the build.
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.domain.Rule;
import com.caltalia.sdk.internal.AcknowledgeWrapper;
import com.caltalia.sdk.internal.presentation.rule.RuleController;
import com.daldano.common.ui.companion.AiCompanionView;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.new_onboarding.create_program.OnboardingCreateProgramFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.engbright.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Runs one of several small jobs chosen by simpleName, reading its two inputs from the shared
 * owner and to fields and casting them to whatever that case expects. The cases cover a purchase
 * acknowledgement, choosing a program, building enum descriptors and name-to-index maps, HTTP/2
 * stream and settings handling, a first regex match, and plain delegations. Case 7 works with case
 * 8: after merging the peer's HTTP/2 settings, it schedules a new SwitchFunction0 of kind 8 that
 * holds the same ObjectBox. That task later hands the merged settings to the connection listener
 * on the connection's task queue.
 */
class SwitchFunction0LibraryParts {
    public final Object invoke() {
        // Each case casts owner and to to its own types, so a SwitchFunction0 built with a kind
        // that does not match its arguments fails with ClassCastException.
        switch (this.simpleName) {
            case 0: {
                AcknowledgeWrapper acknowledgeWrapper = (AcknowledgeWrapper) this.owner;
                return AcknowledgeWrapper.l(acknowledgeWrapper, (Purchase) this.to);
            }
            case 4: {
                ProgramEditor programEditor = (ProgramEditor) this.owner;
                Program program = (Program) this.to;
                ProgramProvider provider = programEditor.provider;
                // The program in to is the fallback, used when there is no provider or the
                // provider has no current program.
                if (provider != null) {
                    Program current = provider.currentProgram();
                    if (current != null) {
                        return current;
                    }
                }
                return program;
            }
            case 5: {
                EnumSettings enumSettings = (EnumSettings) this.owner;
                String serialName = (String) this.to;
                int length = enumSettings.values.length;
                // The descriptor gets one element per constant in declaration order, so an
                // element's index equals the constant's ordinal; three constants give elements 0,
                // 1 and 2.
                GeneratedSerialDescriptor enumNameMap = new EnumNameMap(serialName, length);
                for (Enum constant : enumSettings.values) {
                    enumNameMap.addElement(constant.name(), false);
                }
                return enumNameMap;
            }
            case 6: {
                Http2Connection http2Connection = (Http2Connection) this.owner;
                Http2Stream http2Stream = (Http2Stream) this.to;
                try {
                    http2Connection.listener.onStream(http2Stream);
                } catch (IOException e) {
                    LogPlatform platform = SLogger.sharedLogger;
                    SLogger.sharedLogger.log("Http2Connection.Listener failure for " + http2Connection.connectionName, 4, e);
                    try {
                        http2Stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                SettingsReader settingsReader = (SettingsReader) this.owner;
                Settings2 inboundSettings = (Settings2) this.to;
                ObjectBox objectBox = new ObjectBox(0);
                Http2Connection http2Connection = (Http2Connection) settingsReader.connection;
                long delta;
                Http2Stream[] streamsToUpdate;
                // Locks are taken as writer first, then connection. The settings ack is written
                // under the writer lock only, and the per-stream window updates below run after
                // both locks are released.
                synchronized (http2Connection.writer) {
                    synchronized (http2Connection) {
                        Settings2 peerSettings = http2Connection.peerSettings;
                        Settings2 mergedSettings = new Settings2();
                        // Setting ids 0 to 9 are copied when their bit in setBits is set: the old
                        // peer values first, then the inbound ones. If both have bit 4 set, the
                        // inbound value for id 4 wins.
                        for (int i = 0; i < 10; i++) {
                            if (((1 << i) & peerSettings.setBits) != 0) {
                                mergedSettings.put(i, peerSettings.values[i]);
                            }
                        }
                        for (int i = 0; i < 10; i++) {
                            if (((1 << i) & inboundSettings.setBits) != 0) {
                                mergedSettings.put(i, inboundSettings.values[i]);
                            }
                        }
                        objectBox.value = mergedSettings;
                        // Delta is the change in the initial window size. For example, 65535
                        // before and 131070 after gives +65535, and every snapshotted stream's
                        // writeLimit grows by 65535.
                        delta = (long) mergedSettings.initialWindowSize() - peerSettings.initialWindowSize();
                        // Streams are snapshotted only when the initial window size differs from
                        // the previous peer settings; with no change there is nothing to adjust,
                        // and an empty stream map yields null so the loop below is skipped.
                        streamsToUpdate = delta != 0 && !http2Connection.streams.isEmpty() ? (Http2Stream[]) http2Connection.streams.values().toArray(new Http2Stream[0]) : null;
                        Settings2 newSettings = (Settings2) objectBox.value;
                        // peerSettings is replaced before the ack is sent, so frames created after
                        // this point use the new limits.
                        http2Connection.peerSettings = newSettings;
                        // Passing the same box lets the listener task of kind 8 read the merged
                        // settings after this frame has returned.
                        TaskQueues.schedule(http2Connection.taskQueue, http2Connection.connectionName + " onSettings", new SwitchFunction0(http2Connection, 8, objectBox));
                    }
                    try {
                        // If writing the ack fails, the whole connection closes with
                        // PROTOCOL_ERROR as both the connection and stream error code.
                        http2Connection.writer.applyAndAckSettings((Settings2) objectBox.value);
                    } catch (IOException e) {
                        http2Connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
                    }
                }
                if (streamsToUpdate != null) {
                    for (Http2Stream http2Stream : streamsToUpdate) {
                        synchronized (http2Stream) {
                            // Each stream's writeLimit is changed under its own monitor. Waiting
                            // writers are woken only when the window grew; a delta of -1000 lowers
                            // the limit and wakes no one.
                            http2Stream.writeLimit += delta;
                            if (delta > 0) {
                                http2Stream.notifyAll();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Http2Connection http2Connection = (Http2Connection) this.owner;
                ObjectBox objectBox = (ObjectBox) this.to;
                // Runs as the queued task from case 7, with the settings already stored as
                // peerSettings.
                http2Connection.listener.onSettings(http2Connection, (Settings2) objectBox.value);
                return Unit.INSTANCE;
            }
            case 9: {
                SerialDescriptor enumDescriptor = (SerialDescriptor) this.owner;
                MapDescriptor mapDescriptor = (MapDescriptor) this.to;
                Map indices = new LinkedHashMap();
                DescriptorConfig config = mapDescriptor.config;
                // The descriptor is checked against the map descriptor's config before any names
                // are collected.
                DescriptorChecks.validate(mapDescriptor, enumDescriptor);
                int count = enumDescriptor.getElementsCount();
                for (int index = 0; index < count; index++) {
                    Iterable elementAnnotations = (Iterable) enumDescriptor.getElementAnnotations(index);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : elementAnnotations) {
                        if (obj instanceof EnumNames) {
                            arrayList.add(obj);
                        }
                    }
                    // Only the first EnumNames annotation on an element is read; any others on the
                    // same element are ignored.
                    EnumNames enumNames = (EnumNames) CollectionsKt.firstOrNull(arrayList);
                    if (enumNames != null) {
                        String[] names = enumNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String elementType = Intrinsics.areEqual(enumDescriptor.getKind(), DescriptorKind.ENUM) ? "enum value" : "property";
                                // A suggested name that already maps to an index throws, whether
                                // it came from another element or from this one. If element 2
                                // suggests "x" and element 0 already claimed it, the message names
                                // both elements.
                                if (indices.containsKey(name)) {
                                    String message = "The suggested name '" + name + "' for " + elementType + " " + enumDescriptor.getElementName(index)
                                            + " is already one of the names for " + elementType + " "
                                            + enumDescriptor.getElementName(((Number) MapUtil.requireValue(name, indices)).intValue()) + " in " + enumDescriptor;
                                    throw new DuplicateNameException(message);
                                }
                                indices.put(name, Integer.valueOf(index));
                            }
                        }
                    }
                }
                // When no element had suggested names, the shared EmptyMap.INSTANCE is returned
                // instead of the new map.
                if (indices.isEmpty()) {
                    indices = EmptyMap.INSTANCE;
                }
                return indices;
            }
            case 11:
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) this.owner, (NavBackStackEntry) this.to);
            case 12:
                // The name comes from owner; an empty SerialDescriptor array and a ClickAction of
                // kind 9 wrapping the request complete the build.
                return RequestBuilder.build((String) this.owner, EmptyState.fourth, new SerialDescriptor[0], new ClickAction(9, (DataRequest) this.to));
            case 15: {
                Regex self = (Regex) this.owner;
                CharSequence input = (CharSequence) this.to;
                Regex.Companion companion = Regex.Companion;
                Matcher matcher = self.nativePattern.matcher(input);
                // The search starts at index 0 of the input and may match anywhere in it; with no
                // match the result is null rather than an empty match.
                if (!matcher.find(0)) {
                    return null;
                }
                return new MatchResultImpl(matcher, input);
            }
            case 16:
                return RuleController.c((RuleController) this.owner, (Rule) this.to);
            case 17:
                // Like case 12, but with ResponseType.INSTANCE and an AcknowledgementHandler of
                // kind 0 wrapping the acknowledgement.
                return RequestBuilder.build((String) this.owner, ResponseType.INSTANCE, new SerialDescriptor[0], new AcknowledgementHandler((Acknowledgement) this.to, 0));
        }
    }
}
