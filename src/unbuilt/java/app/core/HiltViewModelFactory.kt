/*
 * The view model is picked by the requested class and built from source, which holds the input for
 * the chosen mode. Mode 1 looks the class name up in two string-keyed maps, one of plain providers
 * and one of assisted factories, and needs exactly one of them to match. A creation callback in
 * the extras is allowed only in the assisted case. Each mismatch calls a reporting helper and then
 * returns a null cast to T.
 */
package app.core

import java.io.Closeable

/**
 * Creates view models in the way selected by [mode]: a retained component view model,
 * a view model from the Hilt bindings, or one built by the matching entry of an initializer array.
 */
class HiltViewModelFactory(
    val mode: Int,
    val source: Any?
) : ViewModelFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModelBase> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (mode) {
            0 -> {
                // Mode 0 rebuilds a retained component from the singleton root reached through
                // source's entry point and pairs it with the extras wrapped for saved state.
                val savedStateHolder = SavedStateHolder(extras)
                val entryPoint = EntryPoints.get(source as ComponentHolder, RetainedComponentEntryPoint::class.java)
                val singletonComponent = ((entryPoint as RetainedComponentEntryPoint) as SingletonComponent).root
                val retainedComponent = RetainedComponent(singletonComponent)
                return RetainedComponentViewModel(retainedComponent, savedStateHolder) as T
            }
            1 -> {
                // A new lifecycle is made for each view model; the closeable added at the end
                // clears it when that view model is closed.
                val lifecycle = RetainedLifecycle()
                val parts = source as ActivityComponent
                // The saved state handle comes from these extras and goes into the
                // ViewModelComponent, so bindings made from that component can see it.
                val savedStateHandle = SavedStateHandles.fromExtras(extras)
                val component = ViewModelComponent(
                    parts.singletonComponent as SingletonComponent,
                    parts.retainedComponent as RetainedComponent,
                    savedStateHandle
                )

                val bindings = (ComponentEntryPoints.get(ViewModelEntryPoint::class.java, component)
                        as ViewModelEntryPoint) as ViewModelComponent
                // The expected size passed to both the check and the map equals the number of put
                // calls that follow, seventeen.
                SizeChecks.checkNonnegative(17, "expectedSize")
                val providers = MapCollector(17)
                providers.put("x.xb", bindings.xbProvider)
                providers.put("x.he", bindings.heProvider)
                providers.put("x.df", bindings.dfProvider)
                providers.put("x.lf", bindings.lfProvider)
                providers.put("x.ke3", bindings.ke3Provider)
                providers.put("x.nk3", bindings.nk3Provider)
                providers.put("x.wk3", bindings.wk3Provider)
                providers.put("x.ol3", bindings.ol3Provider)
                providers.put("x.ul3", bindings.ul3Provider)
                providers.put("x.jm3", bindings.jm3Provider)
                providers.put("x.pr3", bindings.pr3Provider)
                providers.put("x.a44", bindings.a44Provider)
                providers.put("x.bi4", bindings.bi4Provider)
                providers.put("x.xy4", bindings.xy4Provider)
                providers.put("x.yy4", bindings.yy4Provider)
                providers.put("x.je5", bindings.je5Provider)
                providers.put("x.wu5", bindings.wu5Provider)
                // Keys are class names, so only one of the seventeen listed classes finds a
                // provider; any other class gets null.
                val provider = providers.build()[modelClass.name] as Provider<*>?

                val callback = extras.get(HiltExtras.CREATION_CALLBACK_KEY) as ((Any?) -> Any?)?

                val assistedBindings = (ComponentEntryPoints.get(ViewModelEntryPoint::class.java, component)
                        as ViewModelEntryPoint) as ViewModelComponent
                // Six again matches the number of puts below.
                SizeChecks.checkNonnegative(6, "expectedSize")
                val factories = MapCollector(6)
                // Unlike the provider map, get() is called on every factory provider here, so all
                // six factories are obtained on each mode-1 call, whichever class is requested.
                factories.put("x.s7", assistedBindings.s7FactoryProvider.get())
                factories.put("x.y8", assistedBindings.y8FactoryProvider.get())
                factories.put("x.na", assistedBindings.naFactoryProvider.get())
                factories.put("x.qd", assistedBindings.qdFactoryProvider.get())
                factories.put("x.wl3", assistedBindings.wl3FactoryProvider.get())
                factories.put("x.dm3", assistedBindings.dm3FactoryProvider.get())
                val factory = factories.build()[modelClass.name]

                val viewModel: ViewModelBase
                // Four cases: no factory and no callback uses the plain provider; no factory but a
                // callback fails; a factory and a provider both present fails; a factory without a
                // callback fails.
                if (factory == null) {
                    if (callback != null) {
                        Failures.failWithClassName(
                            "Found creation callback but class ", modelClass.name,
                            " does not have an assisted factory specified in @HiltViewModel."
                        )
                        // Execution reaches this return only if the reporting call returns
                        // normally.
                        return null as T
                    }
                    if (provider == null) {
                        Failures.failWithClassName(
                            "Expected the @HiltViewModel-annotated class ", modelClass.name,
                            " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                        return null as T
                    }
                    viewModel = provider.get() as ViewModelBase
                } else {
                    if (provider != null) {
                        ErrorMessages.failWithClassName(
                            "Found the @HiltViewModel-annotated class ", modelClass.name,
                            " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                        return null as T
                    }
                    if (callback == null) {
                        Failures.failWithClassName(
                            "Found @HiltViewModel-annotated class ", modelClass.name,
                            " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                        return null as T
                    }
                    // The callback receives the assisted factory and must return the view model
                    // built from it.
                    viewModel = callback.invoke(factory) as ViewModelBase
                }
                viewModel.addCloseable(Closeable { lifecycle.clear() })
                return viewModel as T
            }
            else -> {
                val kClass = KClasses.factory.getOrCreate(modelClass)
                val initializers = source as Array<ViewModelInitializer>
                // The search runs on a copy, so source itself is left unchanged by it.
                val candidates = initializers.copyOf()
                // Equality is by KClass, and the first matching initializer wins, so later
                // duplicates are ignored.
                val match = candidates.firstOrNull { it.clazz == kClass }
                val viewModel = match?.let {
                    (it.initializer as (Any?) -> Any?).invoke(extras) as ViewModelBase?
                }
                // Null here means either that no initializer matched or that the matching one
                // returned null; both cases are reported the same way.
                if (viewModel != null) {
                    return viewModel as T
                }
                ClassErrors.failForClass(kClass.qualifiedName(), "No initializer set for given class ")
                return null as T
            }
        }
    }
}
