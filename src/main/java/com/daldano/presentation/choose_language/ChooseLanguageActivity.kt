/*
 * Hosts the choose-language screen: it sets the binding supplied by HostActivity (built from the
 * inflate reference passed to its constructor) as content, and acts as its own MvpView. Injection
 * is started by an ActivityInjector registered as a context-available listener, which
 * ComponentActivity runs during super.onCreate. The presenter comes from an injected provider, so
 * injection must run before createPresenter is called. An ActivityComponentManager, created lazily
 * under a lock, supplies the generated component and the SavedStateHandleHolder. That holder
 * receives the view-model creation extras in onCreate and is cleared in onDestroy.
 */
package com.daldano.presentation.choose_language

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import app.core.ChooseLanguageActivityBinding
import app.core.ChooseLanguageActivityPresenter
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.core.HostActivity
import app.core.MvpView
import app.core.ActivityInjector
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import javax.inject.Inject
import javax.inject.Provider

class ChooseLanguageActivity : HostActivity<MvpView, ChooseLanguageActivityBinding, ChooseLanguageActivityPresenter, (LayoutInflater) -> ChooseLanguageActivityBinding>(ChooseLanguageActivityBinding::inflate), MvpView, GeneratedComponentManager<Any> {

    /**
     * Volatile so a thread that skips the lock in getComponentManager still sees a fully published
     * reference.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null
    /**
     * Monitor that makes the null check and the creation of componentManager a single step.
     */
    @JvmField
    val componentLock = Any()
    @JvmField
    var injected = false

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * If this runs before injection has filled the provider, reading the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter(): ChooseLanguageActivityPresenter =
        chooseLanguageActivityPresenter.get()

    @Inject lateinit var chooseLanguageActivityPresenter: Provider<ChooseLanguageActivityPresenter>

    init {
        // The listener fires once a context exists, which is inside super.onCreate, so injected
        // fields are set before the rest of onCreate reads them.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        // The default factory is passed in as the fallback, so view models the wrapper does not
        // handle are still created the usual way.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory)
    }

    override fun getMvpView(): MvpView = this

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each building one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Kept so onDestroy can clear the same holder that onCreate configured.
     */
    @JvmField
    var viewModelHolder: SavedStateHandleHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val holder = getComponentManager().savedStateHandleHolder
        viewModelHolder = holder
        // The extras are given to the holder only when it reports itself invalid, so a holder that
        // is already set up is left as it is.
        if (holder.isInvalid) {
            val extras = defaultViewModelCreationExtras
            Preconditions.checkState(
                this is androidx.activity.ComponentActivity,
                "setExtras should only be called for an Activity that extends ComponentActivity"
            )
            holder.setExtras(extras)
        }
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call because the holder is null if onCreate never reached the point where it is
        // stored.
        viewModelHolder?.clear()
    }
}
