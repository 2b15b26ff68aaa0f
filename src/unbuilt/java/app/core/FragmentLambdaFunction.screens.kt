// The kinds of the R8-merged FragmentLambdaFunction whose lambdas belong to screens and library code not in
// the build yet; they go back into FragmentLambdaFunction's when (kind) when those classes come in. Out of the build.
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavDestinationImpl
import com.daldano.data.ReinstallBackupAgent
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.presentation.level_topics.LevelTopicsFragment
import com.daldano.presentation.level_topics.LevelTopicsFragmentArgs
import com.daldano.presentation.new_onboarding.NewOnboardingFragment
import com.daldano.presentation.new_onboarding.create_program.OnboardingCreateProgramFragment
import com.daldano.presentation.new_onboarding.split.split4.OnboardingSplit4Fragment
import com.daldano.presentation.new_onboarding.split.split5.OnboardingSplit5Fragment
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment
import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.language_level.LanguageLevelFragment
import com.daldano.presentation.settings.topics.TopicsFragment
import java.util.concurrent.Callable

/**
 * Runs one small action, chosen by kind, on the object held in source; this is why invoke returns
 * Any?. Some kinds return a computed value, while the rest only cause side effects and end with
 * Unit. Each kind casts source to the type it expects, so the pairing of kind and source is set at
 * construction but checked only when invoke runs. The actions range from resetting views and
 * updating view-model state to building serialization descriptors, running tasks and compiling a
 * SQL statement.
 */
class FragmentLambdaFunction(val kind: Int, val source: Any?) : () -> Any?
{
    public override fun invoke(): Any?
    {
        // kind chooses both how source is cast and what is returned; a kind that does not match
        // the type of source fails with a ClassCastException.
        when(kind)
        {
            0 ->
            {
                // Resets the press scale and hides the symbol, leaving the item in its resting
                // look.
                val item = source as SymbolViewHolder
                item.itemView.scaleX = 1.0f
                item.itemView.scaleY = 1.0f
                item.symbolView.visibility = View.GONE
            }
            // Kinds 3 to 5 pass source to the named navigation helpers and return whatever those
            // return.
            3 -> return NavBackStackEntry.a(source as NavBackStackEntry)
            4 -> return NavDestinationImpl.b(source as String)
            5 -> return NavHostFragment.u(source as NavHostFragment)
            // INVISIBLE hides the view but, unlike GONE, keeps its space in the layout.
            6 -> (source as TrainingBinding).targetView.visibility = View.INVISIBLE
            8 ->
            {
                val viewmodel = (source as NewOnboardingFragment).getPresenter()
                // The interactor action runs on the io scheduler and its result is handled on the
                // main thread; adding it to disposables ties its lifetime to the presenter.
                viewmodel.disposables.add(ActionCompletable(2, ActionHandler(9, viewmodel.interactor)).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadSchedulers.mainThread()).subscribe(ActionHandler(24, viewmodel), TaskDispatcher.errorHandler))
            }
            // Plays the DEFAULT feedback style through the fragment's inputFeedbackManager.
            9 -> (source as OnboardingCreateProgramFragment).inputFeedbackManager.play(TouchFeedbackStyle.DEFAULT)
            // 10, 12, 13 (the split-4, split-5 and time pages' button texts) stand in FragmentLambdaFunction.kt.
            11 ->
            {
                // copy builds a new state that keeps every other field.
                val state = (source as NextScreenViewModel).mutableState
                // If no state has been set yet, copy is skipped and the value stays null.
                state.value = state.value?.copy(showNextScreen = false)
            }
            14 ->
            {
                val state = (source as UiStateViewModel).uiState
                // Clears only the loading flag and keeps the rest of the state.
                state.value = state.value?.copy(isLoading = false)
            }
            15 ->
            {
                val item = source as DelegateItem
                // The stored argument is passed to the delegate unchanged.
                return item.delegate.resolve(item.argument)
            }
            16 ->
            {
                val serializer = source as BaseClassSerializer
                // The descriptor is named kotlinx.serialization.Polymorphic, has kind OPEN and no
                // type parameters, and carries ClickAction 14 holding the serializer. It is then
                // bound to the serializer's baseClass.
                return ClassBoundDescriptor(DescriptorBuilder.build("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, arrayOf<TypeDescriptor>(), ClickAction(14, serializer)), serializer.baseClass)
            }
            // Anything that is not a Subscription, including null, is classed as IN_APP.
            17 -> return if (source is Subscription) ProductType.SUBSCRIPTION else ProductType.IN_APP
            // The backup agent has no injection of its own, so the storage is fetched through the
            // application component.
            20 -> return (((ComponentLocator.fromApplication((source as ReinstallBackupAgent).applicationContext, SentinelInterface::class.java) as SentinelInterface) as AppComponent).progressFilterStorageProvider.get() as ProgressFilterStorage)
            // Kinds 21 and 22 run the task on the calling thread. Kind 22 returns the Callable's
            // result and lets any exception it throws propagate.
            21 -> (source as Runnable).run()
            22 -> return (source as Callable<*>).call()
            23 -> return DeferredValues.resolve(source as DeferredValue)
            24 ->
            {
                val item = source as LifecycleHost
                // A new LifecycleAttachObserver is created on each call, so invoking twice
                // registers two observers.
                item.lifecycle.addObserver(LifecycleAttachObserver(0, item))
            }
            // Identity: source is returned as it is.
            25 -> return source
            26 ->
            {
                val desc = source as PolymorphicDescriptor
                return AndroidCompatUtils.hashTree(desc, desc.typeParameters)
            }
            27 ->
            {
                // Only the first element is used; an empty list throws IndexOutOfBoundsException.
                val description = (source as ArrayList<*>)[0] as DescribedItem
                return description.describe()
            }
            else ->
            {
                // Every kind without its own branch lands here, so for those kinds source must be
                // an ItemLookup.
                val item = source as ItemLookup
                val query = item.createQuery()
                val database = item.database as SqlDatabaseHolder
                // Both checks run before the writable database is opened, so a call from the main
                // thread or from inside a suspending transaction fails before any statement is
                // compiled.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                // createQuery is called on every invoke, so each call compiles a new statement.
                return database.getOpenHelper().getWritableDatabase().compileStatement(query)
            }
        }
        // Kinds that only cause side effects return Unit.
        return Unit
    }
}
