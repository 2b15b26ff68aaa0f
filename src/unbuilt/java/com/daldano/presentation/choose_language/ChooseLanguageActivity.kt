package com.daldano.presentation.choose_language

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.core.ActivityComponentImpl
import app.core.ActivityConfigurator
import app.core.BasePresenter
import app.core.ChooseLanguageActivityBinding
import app.core.ChooseLanguageActivityPresenter
import app.core.ComponentHolder
import app.core.ComponentManager
import app.core.EntryPointResolver
import app.core.HostActivity
import app.core.InjectingViewModelFactory
import app.core.KeySet
import app.core.MvpView
import app.core.ProviderBinding
import app.core.StateChecks
import app.core.SwitchingObserver
import app.core.ViewModelBuilder
import app.core.ViewModelFactoryEntryPoint
import java.util.Objects
import javax.inject.Inject

class ChooseLanguageActivity : HostActivity(ChooseLanguageActivityBinding::inflate), MvpView, ComponentHolder {

    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null
    @JvmField
    val componentLock = Any()
    @JvmField
    var injected = false

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    override fun createPresenter(): BasePresenter =
        chooseLanguageActivityPresenter.get() as ChooseLanguageActivityPresenter

    @Inject lateinit var chooseLanguageActivityPresenter: ProviderBinding

    init {
        // Set when the context first becomes available, which happens before onCreate runs.
        addOnContextAvailableListener { injected = true }
    }

    /**
     * Wraps the default factory so view models with injected dependencies come from the component,
     * and everything else falls back to the default.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
        val holder = (EntryPointResolver.resolve(ViewModelFactoryEntryPoint::class.java, this) as ActivityComponentImpl)
            .viewModelFactoryHolder()
        return InjectingViewModelFactory(
            holder.keys as KeySet,
            Objects.requireNonNull(defaultViewModelProviderFactory),
            holder.componentBuilder as ViewModelBuilder
        )
    }

    override fun getMvpView(): MvpView = this

    fun getComponentManager(): ComponentManager {
        // The unlocked null check skips the lock once the manager exists; the second check inside
        // the lock stops two threads from each creating one, and the @Volatile field makes the
        // finished instance visible to other threads.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this, 0)
                }
            }
        }
        return componentManager!!
    }

    @JvmField
    var viewModelHolder: SwitchingObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the configuration is in place before the base class
        // creates anything.
        ActivityConfigurator.configure(this)
        super.onCreate(savedInstanceState)
        val holder = getComponentManager().obtainHolder()
        viewModelHolder = holder
        // Extras are set only once per holder, so a recreated activity that gets back the same
        // holder keeps the extras it already has.
        if (holder.extras == null) {
            val extras = defaultViewModelCreationExtras
            // Fails unless the holder reports that this activity extends ComponentActivity,
            // because default creation extras only exist there.
            StateChecks.checkState(
                holder.extendsComponentActivity,
                "setExtras should only be called for an Activity that extends ComponentActivity"
            )
            holder.extras = extras
        }
        setContentView((binding!! as ChooseLanguageActivityBinding).root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the holder keeps no reference to this destroyed activity's creation
        // extras.
        viewModelHolder?.extras = null
    }
}
