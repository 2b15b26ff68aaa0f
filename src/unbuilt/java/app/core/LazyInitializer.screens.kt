// The branches of the R8-merged LazyInitializer whose lambdas belong to screens and library code not in the
// build yet (AI dialogs, paywalls, debug, kotlin-reflect, SQLDelight); they go back into
// LazyInitializer's when (type) when those classes come in. Out of the build.
import com.daldano.presentation.base.BaseMvpBottomDialogFragment
import com.daldano.presentation.base.BaseMvpDialogFragment
import com.daldano.presentation.base.BaseMvpFragment
import android.database.sqlite.SQLiteOpenHelper
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.QueryProductDetailsResult
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView
import com.daldano.common.ui.horizontal_task.HorizontalTaskView
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragmentArgs
import com.daldano.presentation.ai_dialogs.thank_you.AiDialogsThankYouFragment
import com.daldano.presentation.choose_language.ChooseLanguageFragment
import com.daldano.presentation.education.TrainingFragment
import com.daldano.presentation.settings.debug.DebugFragment
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

            // 0 (the AI dialog answer dialog's view-model extras) and 1 (the AI dialog input's
            // microphone controls) stand in LazyInitializer.kt.
            2 -> {
                // Branch 2 expects payload to be the AI dialog input's binding and raises the soft
                // keyboard over its text field.
                val binding = payload as AiDialogInputBinding
                val editText = binding.editTextField
                // The manager is looked up from the text field's own context under the
                // "input_method" service name.
                val inputMethodManager =
                    editText.getContext().getSystemService("input_method") as InputMethodManager
                // showSoftInput only acts on the view that holds input focus, so the field is
                // enabled and focused before the request.
                editText.setEnabled(true)
                editText.requestFocus()
                inputMethodManager.showSoftInput(editText, 0)
                // With the keyboard requested, the cursor goes to index 0, the start of any text
                // already in the field.
                editText.setSelection(0)
                Unit
            }
            // 3 (the AI dialogs paywall header's close) stands in LazyInitializer.kt.
            // 4 (the AI dialog tasks dialog's view-model extras) stands in LazyInitializer.kt.
            // 5 (the AI dialogs paywall's arguments), 6 (the thank-you screen's close) and 7 (its
            // arguments) stand in LazyInitializer.kt.
            // 8 (the Amplitude client of AnalyticsTrackerImpl) stands in LazyInitializer.kt, made
            // through the SDK's constructor; the SDK's own steps, spelled out, wait in LazyInitializer.library.kt.
            10 -> ArrayViews.asList(payload as Array<Any?>)
            /**
             * Branches 14 and 15 both pass a descriptor to TypeResolver.resolve and return its
             * result; they differ only in whether payload is a DeclarationRef or a ClassRef.
             */
            14 -> TypeResolver.resolve((payload as DeclarationRef).descriptor)
            15 -> TypeResolver.resolve((payload as ClassRef).descriptor)
            // 16 (the choose-language list's adapter) stands in LazyInitializer.kt.
            17 -> {
                // Branch 17 scrolls the language list toward the selected language; payload must
                // be the ChooseLanguagePresenter.
                val presenter = payload as ChooseLanguagePresenter
                // A presenter without an attached view gives null here, and then the branch does
                // nothing but return Unit.
                val fragment = presenter.view as ChooseLanguageFragment?
                if (fragment != null) {
                    // Yields -1 when no language matches; for a non-empty list that falls into the
                    // position < halfVisible branch and scrolls to the top.
                    val position = presenter.languages.indexOfFirst { it.code == presenter.selectedLanguage }

                    // The binding must be a ChooseLanguageBinding and its list must use a
                    // LinearLayoutManager, or the casts throw.
                    val layoutManager =
                        (fragment.binding as ChooseLanguageBinding).languagesList.layoutManager as LinearLayoutManager

                    // The last row counted may be only partly shown, while the first must be
                    // completely visible; each call returns RecyclerView.NO_POSITION (-1) when no
                    // row qualifies.
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Half of the visible rows, so the selected language ends up near the middle.
                    val halfVisible = (lastVisibleItemPosition - firstVisibleItemPosition + 1) / 2
                    // Example: rows 10..16 visible gives halfVisible 3; with 30 items, selection
                    // 20 targets 17, 27 or above targets 29, and below 3 targets 0.
                    val lastItemPosition = layoutManager.itemCount - 1
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached to a context at this point.
                    val scroller = SnapSmoothScroller(fragment.requireContext(), 1)
                    // This test comes first, so when both it and the next one hold, as in a short
                    // list, the end wins. Example: 4 rows all visible gives halfVisible 2 and last
                    // position 3; selection 1 targets 3 and selection 0 targets 0.
                    if (position >= lastItemPosition - halfVisible) {
                        scroller.targetPosition = lastItemPosition
                    } else if (position < halfVisible) {
                        scroller.targetPosition = 0
                    } else {
                        // The target is halfVisible rows before the selection, so reaching it
                        // leaves the selection about that many rows further down.
                        scroller.targetPosition = position - halfVisible
                    }
                    layoutManager.startSmoothScroll(scroller)
                    // Set only after a scroll has started, which happens only while the presenter
                    // has its view attached.
                    fragment.isScrolledToSelection = true
                }
                Unit
            }
            // ":memory:" is SQLite's name for a private in-memory database that is discarded when
            // its connection closes.
            19 -> (payload as SqliteDriver).open(":memory:")
            // 20 (the debug screen's adapter) stands in LazyInitializer.kt; the handlers of its switches
            // (ListenerDispatchFunction case 1) and server list (ScreenFunctionReference case 15) wait in their .screens pieces.
            21 -> {
                (payload as ScreenAction).invoke()
                // Branch 21 runs the ScreenAction and yields Unit whatever the action did, so its
                // caller always gets Unit.
                Unit
            }
            // 22 (a dialog button's action, the AI dialog's abort) stands in LazyInitializer.kt.
            23 -> {
                (payload as ScreenAction).invoke()
                // Branch 23 has the same body as branch 21; only the type number that picks it
                // differs.
                Unit
            }
            24 -> {
                // Branch 24 builds an SQLiteOpenHelper from the factory's settings; payload must
                // be the OpenHelperFactory.
                val factory = payload as OpenHelperFactory
                val context = factory.context
                val name = factory.name

                // A null name makes SQLiteOpenHelper use an in-memory database, so the no-backup
                // directory is only used for named files, which Auto Backup skips.
                val helper: SQLiteOpenHelper = if (name != null && factory.useNoBackupDirectory) {
                    // The named case passes the full path of the file inside noBackupFilesDir in
                    // place of the bare name; requireNonNull throws if that directory is null.
                    DatabaseOpenHelper(
                        context,
                        File(Objects.requireNonNull(context.noBackupFilesDir), name).getAbsolutePath(),
                        ValueHolder(24),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                } else {
                    // Every other case passes the factory's name as is, null included, to the same
                    // constructor with the same other arguments.
                    DatabaseOpenHelper(
                        context,
                        factory.name,
                        ValueHolder(24),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                }
                // The helper is new here, so WAL is set before any call opens the database file.
                helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                helper
            }
            /**
             * Branch 25 returns the product details list straight from the billing query result.
             */
            25 -> (payload as QueryProductDetailsResult).productDetailsList
            26 -> {
                // Branch 26 animates the root view of the horizontal task view's binding and
                // yields whatever ViewAnimations.animate returns, unlike the branches that yield
                // Unit.
                val view = payload as HorizontalTaskView
                ViewAnimations.animate(CallbackLambda(11), view.binding.root, 800L, 0L, 12)
            }
            27 -> {
                // Branch 27 takes the holder's callback and bound item; the casts throw unless the
                // callback is a FragmentCallbackLambda whose target is a TrainingFragment and the
                // item is a TrainingItem.
                val holder = payload as BoundItemHolder
                val callback = holder.callback as FragmentCallbackLambda
                val item = holder.boundItem() as TrainingItem
                (callback.target as TrainingFragment).getPresenter() as TrainingPresenter
                Unit
            }
            28 -> {
                // Branch 28 writes a ping through the HTTP/2 session's frame writer.
                val session = payload as Http2Session
                try {
                    // A failed ping write closes the whole session, using PROTOCOL_ERROR for both
                    // codes and the IOException as the cause.
                    session.frameWriter.ping(2, false, 0)
                } catch (e: IOException) {
                    val errorCode = SessionErrorCode.PROTOCOL_ERROR
                    session.close(errorCode, errorCode, e)
                }
                // Unit is returned whether the ping went out or the session was closed, so no
                // failure reaches the caller.
                Unit
            }
            // 11, 12, 13 (the base screens' presenter creation) stand in LazyInitializer.kt.
            18 -> (payload as Iterable<*>).iterator()
            else -> {
                // False only while the state has started and not yet finished; true before start
                // and after finish.
                val state = (payload as StateHolder).state
                // Any type number not matched above lands here, so an unknown number with a
                // payload that is not a StateHolder throws ClassCastException.
                if (state.isStarted() && !state.isFinished()) {
                    false
                } else {
                    true
                }
            }
