/*
 * Routes many unrelated callback interfaces through one class. Each instance carries an integer
 * mode and an untyped delegate, and most methods cast the delegate to the type they need, while
 * accept, apply, onApplyWindowInsets and toString also branch on the mode. A declaration-printing
 * group writes into a StringBuilder through a DeclarationRenderer delegate: the visit methods
 * forward to renderFunction, renderAccessor and renderClass, and renderAccessor can call back into
 * renderFunction. A second group treats the delegate as a HashMap of per-key event stores guarded
 * by this instance's monitor, with addPersistedEvents relying on getStore to create stores on
 * demand. The remaining methods pass UI, billing, insets, menu and analytics events on to their
 * delegates, so a mismatched mode and delegate fails with a ClassCastException at the first cast.
 */
package app.core

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.appsflyer.R
import com.daldano.presentation.trainings.additional.learning.AdditionalLearningTrainingFragment
import com.daldano.presentation.trainings.additional.learning.AdditionalLearningTrainingFragmentArgs
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type

/**
 * Multi-purpose callback; the behaviour of each callback method is selected by [mode].
 */
class DelegatingCallback(val mode: Int, val delegate: Any?) :
    MenuCallback,
    ValueConsumer,
    ValueFunction,
    ResponseAdapter,
    MenuItemHoverCallback,
    ItemsListener,
    PairFunction,
    InsetsListener,
    EventLogListener,
    DeclarationVisitor,
    ResultCallback {
    /**
     * Holds a shared nullable instance slot and two mode-1 instances whose toString returns their
     * delegate string.
     */
    companion object {
        /**
         * Volatile so a write from one thread is visible to readers on other threads without
         * locking.
         */
        @Volatile
        var instance: DelegatingCallback? = null

        val vertical = DelegatingCallback(
            1,
            "VERTICAL"
        )

        val horizontal = DelegatingCallback(
            1,
            "HORIZONTAL"
        )
    }

    /**
     * Picks the delegate from the mode: 7 gets a lazy value built from
     * DefaultInitializer.INSTANCE, 9 gets an empty HashMap (the shape getStore, keys and
     * eventCount cast to), and every other mode gets an empty HashSet.
     */
    constructor(mode: Int) : this(
        mode,
        when (mode) {
            7 -> LazyFactory.create(DefaultInitializer.INSTANCE)
            9 -> HashMap<Any?, Any?>()
            else -> HashSet<Any?>()
        }
    )

    /**
     * The provider becomes the delegate that send later casts back to a ValueProvider.
     */
    constructor(provider: ValueProvider) : this(24, provider)

    /**
     * The CallResult handed to the CallbackBridge (mode 19) is the same object returned to the
     * caller, so the bridge fills in the holder the caller already has.
     */
    override fun adapt(call: RemoteCall): Any {
        val result = CallResult(call)
        call.enqueue(CallbackBridge(19, result))
        return result
    }

    /**
     * Valid only when the delegate is a reflection Type; any other delegate throws
     * ClassCastException here.
     */
    override fun responseType(): Type {
        return this.delegate as Type
    }

    /**
     * Joins the items with single spaces, so [a, b] shows as "a b", and makes the group visible
     * only when the list has at least one element.
     */
    override fun onItemsChanged(list: List<*>) {
        val binding = (this.delegate as ListScreen).binding
        (binding as ListScreenBinding).itemsText.text = list.joinToString(" ")
        UiExtensions.setVisible(binding.itemsGroup, list.isNotEmpty())
    }

    /**
     * Mode 3 navigates to the learning result, mode 15 reloads a topics screen whose topics differ
     * from the new list, and every other mode hands a ScreenState to a StateRenderer.
     */
    override fun accept(value: Any?) {
        when (mode) {
            3 -> {
                val selectedIds = value as List<*>
                val presenter = this.delegate as LearningPresenter
                // When the presenter has no view, the selection is dropped without navigating.
                val fragment = presenter.view as AdditionalLearningTrainingFragment?
                if (fragment != null) {
                    val count = presenter.progress().count()
                    val navController = fragment.findNavController()
                    // Unchecked cast: the list must hold Long values, or toLongArray fails while
                    // unboxing.
                    val ids = (selectedIds as Collection<Long>).toLongArray()
                    val placeStartedFrom =
                        (fragment.navArgs.value as AdditionalLearningTrainingFragmentArgs).placeStartedFrom
                    NavExtensions.navigateSafely(
                        navController,
                        LearningResultDirections(ids, placeStartedFrom, count)
                    )
                }
            }

            // A size mismatch reloads first, then the first old topic id missing from the new list
            // reloads once more and ends the scan. With old ids [1, 2] and new [1, 3], the sizes
            // match but id 2 is missing, so reload runs once. With old [1] and new [2, 3], it can
            // run twice. The loop reads screen.topics after any earlier reload.
            15 -> {
                val newTopicList = value as List<*>
                val size = newTopicList.size
                val screen = this.delegate as TopicsScreen
                if (size != screen.topics.size) {
                    screen.reload()
                }
                for (topic in screen.topics) {
                    val present = newTopicList.any { (it as Topic).id == topic.id }
                    if (!present) {
                        screen.reload()
                        break
                    }
                }
            }

            else -> {
                // The state is stored before render is called, so render works from the new value.
                val state = value as ScreenState
                val renderer = this.delegate as StateRenderer
                renderer.state = state
                renderer.render()
            }
        }
    }

    /**
     * Maps one value by mode; modes 14 and 20 return EmptyCompletable.INSTANCE when there is
     * nothing to do, so those branches never return null.
     */
    override fun apply(value: Any?): Any? {
        val empty = EmptyCompletable.INSTANCE
        return when (mode) {
            // The Long cast only checks the value's type; the value itself is ignored, and the
            // result is whatever refresh returns.
            13 -> {
                value as Long
                (this.delegate as RefreshSource).refresh()
            }

            14 -> {
                val arguments = value as OptionalValue
                val log = Logger.tree
                log.debug("[CHECK_NOT_ACKNOWLEDGED_PURCHASE] Optional arguments for ack: $arguments")
                // Present arguments supply the order id, purchase token and product id for a
                // BillingAction wrapped in an ActionCompletable. Absent arguments only produce a
                // log line and the empty completable.
                if (arguments.isPresent()) {
                    log.debug("[CHECK_NOT_ACKNOWLEDGED_PURCHASE] There are arguments for ack, scheduling")
                    val ack = arguments.get() as AckArguments
                    val purchaseToken = ack.purchaseToken
                    val productId = ack.productId
                    val orderId = ack.orderId
                    val billing = (this.delegate as AckScheduler).billing
                    val action = BillingAction(billing, orderId, purchaseToken, productId, 2)
                    ActionCompletable(2, action)
                } else {
                    log.debug("[CHECK_NOT_ACKNOWLEDGED_PURCHASE] No purchases without ack found")
                    empty
                }
            }

            // A true flag skips logout entirely. Otherwise two completables on the use case's
            // executor are chained, a SimpleAction first and then an EventAction. The LogoutEvent
            // is stamped with TimeSource.now() when apply runs, not when the chain is subscribed.
            20 -> {
                val isSkipped = value as Boolean
                val logoutUseCase = (this.delegate as LogoutHandler).useCase
                if (!isSkipped) {
                    val first = Completables.fromAction(logoutUseCase.executor, SimpleAction(10))
                    val event = LogoutEvent(TimeSource.now())
                    val second = Completables.fromAction(
                        logoutUseCase.executor,
                        EventAction(logoutUseCase, 13, event)
                    )
                    ChainedCompletable(first, 0, second)
                } else {
                    empty
                }
            }

            // Copies the days and the start and end hours and minutes into an
            // UpdateScheduleAction, then pairs it with the completable from repository.load() in a
            // ChainedCompletable.
            22 -> {
                val settings = value as ScheduleSettings
                val repository = (this.delegate as ScheduleSaver).repository
                val days = settings.days
                val startHour = settings.startHour
                val startMinute = settings.startMinute
                val endHour = settings.endHour
                val endMinute = settings.endMinute
                val loaded = repository.load()
                val update = UpdateScheduleAction(repository, days, startHour, startMinute, endHour, endMinute)
                ChainedCompletable(loaded, 3, update)
            }

            // Spreads a three-element array into the TripleFunction. Any other length passes the
            // actual size and a message prefix to Preconditions.throwWithSize; the null after it
            // is reached only if that call returns.
            26 -> {
                val arguments = value as Array<*>
                if (arguments.size == 3) {
                    (this.delegate as TripleFunction).apply(
                        arguments[0],
                        arguments[1],
                        arguments[2]
                    )
                } else {
                    Preconditions.throwWithSize(
                        arguments.size,
                        "Array of size 3 expected but got "
                    )
                    null
                }
            }

            else -> {
                // Default branch: the SourceItem is mapped by the delegate ItemMapper, and its
                // result is returned.
                val item = value as SourceItem
                val mapper = this.delegate as ItemMapper
                mapper.map(item)
            }
        }
    }

    /**
     * Setter and getter visits share renderAccessor and differ only in the kind word passed; Unit
     * is the visitor's result.
     */
    override fun visitPropertySetter(descriptor: SetterDecl, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "setter")
        return Unit
    }

    override fun visitProperty(descriptor: PropertyDecl, data: Any?): Any {
        (this.delegate as DeclarationRenderer).renderProperty(descriptor, data as StringBuilder)
        return Unit
    }

    /**
     * Synchronized on this instance, the same monitor getStore uses, so merging persisted events
     * cannot interleave with eventCount or keys. The entries are not read when CrashGuard already
     * lists persisted as crashing, and a throw during the read goes to CrashGuard.handleThrowable.
     */
    @Synchronized
    fun addPersistedEvents(persisted: PersistedEvents) {
        var entries: Set<*>? = null
        if (!CrashGuard.crashingObjects.contains(persisted)) {
            try {
                entries = persisted.events.entries
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(persisted, throwable)
            }
        }
        for (entry in entries!!) {
            entry as Map.Entry<*, *>
            // Events under a key for which getStore cannot build a store are dropped.
            val store = getStore(entry.key as AccessTokenKey)
            if (store != null) {
                for (event in entry.value as List<*>) {
                    store.addEvent(event as LoggedEvent)
                }
            }
        }
    }

    /**
     * Cancels every pending hover message, then finds the hovered menu among the shown menus by
     * identity. If found, it posts a SubMenuRunnable 200 ms later with the menu after it, or null
     * if the hovered one is last. With three shown menus and the hover on the second, the third is
     * passed; a menu that is not shown only triggers the cancellation.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = this.delegate as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.showingMenus
        val size = shownMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
        // The menu is the message token, so onItemHoverExit can cancel exactly this post by
        // removing messages for that menu.
        handler.postAtTime(SubMenuRunnable(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Forwards only when the menu view has a callback set; otherwise the mode change is ignored.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (this.delegate as ActionMenuView).L
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Writes a constructor header in this order: annotations, visibility, member kind, an optional
     * constructor keyword, the class name and type parameters when secondary constructors are
     * shown as primary, the value parameters, an optional this(...) delegation and a where-suffix.
     */
    override fun visitConstructor(descriptor: ConstructorDecl, data: Any?): Any {
        val isPrimary = descriptor.isPrimary
        val builder = data as StringBuilder
        val renderer = this.delegate as DeclarationRenderer
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        // Visibility is skipped only for constructors of sealed classes when default visibility is
        // not forced; renderVisibility's Boolean result is kept as hasVisibilityModifier.
        val hasVisibilityModifier =
            if (options.renderDefaultVisibility.value as Boolean ||
                descriptor.constructedClass().modality() != ModalityKind.SEALED
            ) {
                renderer.renderVisibility(descriptor.visibility, builder)
            } else {
                false
            }
        renderer.renderMemberKind(builder, descriptor)

        // The keyword is written when the option forces it, for every secondary constructor, or
        // after a written visibility; a primary constructor with none of these gets no keyword.
        val shouldRenderConstructorKeyword =
            options.renderConstructorKeyword.value as Boolean || !isPrimary || hasVisibilityModifier
        if (shouldRenderConstructorKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }

        val containingClass = descriptor.containingClass()
        if (options.secondaryConstructorsAsPrimary.value as Boolean) {
            // The space separates keyword and class name and is added only when the keyword was
            // written.
            if (shouldRenderConstructorKeyword) {
                builder.append(" ")
            }
            renderer.renderName(containingClass, builder, true)
            renderer.renderTypeParameters(descriptor.typeParameters, builder, false)
        }

        renderer.renderValueParameters(
            descriptor.valueParameters(),
            descriptor.hasSynthesizedNames(),
            builder
        )

        // Only secondary constructors get delegation text. It lists the primary constructor's
        // parameters that have neither a default value nor a vararg element type, joined with ", "
        // inside parentheses by NAME_RENDERER. With primary parameters a, b = 0 and vararg c, only
        // a is listed; if every parameter is filtered out, nothing is appended.
        if (options.renderConstructorDelegation.value as Boolean && !isPrimary) {
            val primaryConstructor = containingClass.primaryConstructor()
            if (primaryConstructor != null) {
                val parameters = ArrayList<Any?>()
                for (parameter in primaryConstructor.valueParameters()) {
                    val valueParameter = parameter as ValueParameterDecl
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        parameters.add(parameter)
                    }
                }
                if (parameters.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(
                        parameters.joinToString(", ", "(", ")", transform = ParameterRenderers.NAME_RENDERER)
                    )
                }
            }
        }

        // The where-suffix is tied to the same option as the type parameters rendered above.
        if (options.secondaryConstructorsAsPrimary.value as Boolean) {
            renderer.renderWhereSuffix(builder, descriptor.typeParameters)
        }
        return Unit
    }

    override fun visitFunction(descriptor: FunctionDecl, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    override fun visitPropertyGetter(descriptor: GetterDecl, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "getter")
        return Unit
    }

    /**
     * Logs the bundle as event "_ae" with origin "clx" only when neither is in its exclusion set
     * and the bundle contains none of the excluded parameter keys. The first excluded key found
     * stops the scan and suppresses logging. "_r" is put into the caller's own bundle before
     * logging, so the bundle is changed in place.
     */
    override fun onEvent(bundle: Bundle) {
        val bridge = this.delegate as EventLogBridge
        if (!EventFilters.excludedOrigins.contains("clx")) {
            var shouldLog = false
            if (!EventFilters.excludedEvents.contains("_ae")) {
                val excludedParams = EventFilters.excludedParams
                // Running past the end of excludedParams without a match is the only way shouldLog
                // becomes true, so an empty excludedParams logs.
                val count = excludedParams.length
                var index = 0
                while (true) {
                    if (index >= count) {
                        shouldLog = true
                        break
                    }
                    val key = excludedParams.get(index)
                    index++
                    if (bundle.containsKey(key as String)) {
                        break
                    }
                }
            }
            if (shouldLog) {
                bundle.putLong("_r", 1L)
                val client = bridge.sdk.client as MeasurementClient
                client.execute(LogEventTask(client, "clx", "_ae", bundle, true))
            }
        }
    }

    /**
     * Mode 8 places an action-mode view and a status guard view under the top inset. Mode 10
     * copies the bottom, left and right insets into a layout. Every other mode re-registers an
     * edge-to-edge callback on a sheet dialog.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        var result = insets
        return when (mode) {
            8 -> {
                // The original top is kept so that new insets are built only when the guard
                // handling changes the top inset.
                val originalTopInset = insets.top()
                val compatDelegate = this.delegate as CompatDelegate
                val context = compatDelegate.context
                var topInset = insets.top()
                val guardVisible: Boolean
                val actionModeView = compatDelegate.actionModeView
                // Only an action-mode view with margin layout params is adjusted; in every other
                // case the guard is marked as not visible.
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = compatDelegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    var relayout = true
                    // While the view is shown, the insets become a rect that
                    // computeFitSystemWindows works on against the sub-decor with a second scratch
                    // rect. The resulting top, left and right become the view's margins. Both
                    // scratch rects are allocated once and then reused.
                    if (compatDelegate.actionModeView.isShown) {
                        if (compatDelegate.tempRect == null) {
                            compatDelegate.tempRect = Rect()
                            compatDelegate.tempRect2 = Rect()
                        }
                        val rect = compatDelegate.tempRect
                        val rect2 = compatDelegate.tempRect2
                        rect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                        ViewBounds.computeFitSystemWindows(compatDelegate.subDecor, rect, rect2)
                        val insetTop = rect.top
                        val insetLeft = rect.left
                        val insetRight = rect.right
                        val rootInsets = RootInsets.get(compatDelegate.subDecor)
                        // Absent root insets give the guard zero side margins.
                        val paddingStart = rootInsets?.left() ?: 0
                        val paddingEnd = rootInsets?.right() ?: 0

                        // marginsChanged later becomes relayout, so the layout params are
                        // reassigned only when a margin really changed.
                        val marginsChanged: Boolean
                        if (layoutParams.topMargin == insetTop && layoutParams.leftMargin == insetLeft &&
                            layoutParams.rightMargin == insetRight
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = insetTop
                            layoutParams.leftMargin = insetLeft
                            layoutParams.rightMargin = insetRight
                            marginsChanged = true
                        }

                        // A guard is created only when there is a positive top inset and none
                        // exists yet. It starts with visibility 8 and takes the action-mode view's
                        // top margin as its height and the root side insets as its margins. An
                        // existing guard is resized only when its height or side margins differ,
                        // and this also happens when the top inset is 0.
                        if (insetTop > 0 && compatDelegate.statusGuard == null) {
                            val newGuard = View(context)
                            compatDelegate.statusGuard = newGuard
                            newGuard.visibility = 8
                            val guardParams = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            guardParams.leftMargin = paddingStart
                            guardParams.rightMargin = paddingEnd
                            compatDelegate.subDecor.addView(compatDelegate.statusGuard, -1, guardParams)
                        } else {
                            val existingGuard = compatDelegate.statusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != paddingStart ||
                                    guardParams.rightMargin != paddingEnd
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = paddingStart
                                    guardParams.rightMargin = paddingEnd
                                    compatDelegate.statusGuard.layoutParams = guardParams
                                }
                            }
                        }

                        val guard = compatDelegate.statusGuard
                        // The colour is set only while the guard is not visible (visibility other
                        // than 0). The light colour resource is chosen when bit 0x2000 of the
                        // window's system UI visibility is set.
                        if (guard != null && guard.visibility != 0) {
                            val statusGuard = compatDelegate.statusGuard
                            statusGuard.setBackgroundColor(
                                if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(R.color.abc_decor_view_status_guard_light)
                                else context.getColor(R.color.abc_decor_view_status_guard)
                            )
                        }
                        // Unless action mode overlays the content, an existing guard takes over
                        // the top inset, so topInset becomes 0.
                        if (!compatDelegate.overlayActionMode && guard != null) {
                            topInset = 0
                        }
                        guardVisible = guard != null
                        // In the shown case, relayout follows marginsChanged. A hidden view with a
                        // nonzero top margin is reset to 0 and laid out again, and one already at
                        // 0 is left alone.
                        relayout = marginsChanged
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        guardVisible = false
                    } else {
                        guardVisible = false
                        relayout = false
                    }
                    if (relayout) {
                        compatDelegate.actionModeView.layoutParams = layoutParams
                    }
                } else {
                    guardVisible = false
                }

                val statusGuard = compatDelegate.statusGuard
                if (statusGuard != null) {
                    // 0 and 8 are the platform's VISIBLE and GONE values. The guard is shown only
                    // if it existed while the action-mode view was shown.
                    statusGuard.visibility = if (guardVisible) 0 else 8
                }

                // Only a changed top builds new insets, using the API 30 builder on SDK 30 or
                // later. Left, right and bottom are copied and the new top is used, so insets (0,
                // 63, 0, 0) with a guard become (0, 0, 0, 0).
                if (originalTopInset != topInset) {
                    val left = insets.left()
                    val right = insets.right()
                    val bottom = insets.bottom()
                    val builder: InsetsBuilder =
                        if (Build.VERSION.SDK_INT >= 30) InsetsBuilderApi30(insets) else InsetsBuilder(insets)
                    builder.setSystemWindowInsets(InsetValues.of(left, topInset, right, bottom))
                    result = builder.build()
                }

                // The value returned by dispatching the possibly rewritten insets to the view is
                // also this branch's result.
                ViewInsets.dispatchApplyInsets(view, result)
            }

            // Stores three sides and then updates the padding; the top inset is not copied, and
            // the insets are returned unchanged.
            10 -> {
                val layout = this.delegate as InsetsLayout
                layout.insetBottom = insets.bottom()
                layout.insetLeft = insets.left()
                layout.insetRight = insets.right()
                layout.updatePadding()
                insets
            }

            else -> {
                // The previous callback is removed from the behavior's list before a new one built
                // from the current insets replaces it, and the contains check prevents a duplicate
                // add. As a result, only the latest callback made here stays registered.
                val dialog = this.delegate as SheetDialog
                val previous = dialog.edgeToEdgeCallback
                if (previous != null) {
                    dialog.behavior.o0.remove(previous)
                }
                val callback = EdgeToEdgeCallback(dialog.sheetContainer, insets)
                dialog.edgeToEdgeCallback = callback
                callback.setWindow(dialog.window)
                val behavior = dialog.behavior
                val current = dialog.edgeToEdgeCallback
                val callbacks = behavior.o0
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                insets
            }
        }
    }

    /**
     * Serializes into a StringWriter through a JsonOutput configured with the delegate's excluder
     * and its null-serialization, pretty-print and lenient flags, then returns the writer's text.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = this.delegate as JsonConfig
            val output = JsonOutput(writer, config.excluder, config.serializeNulls, config.prettyPrinting, config.lenient)
            output.write(value)
            output.finish()
            output.writer.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Sums event counts under this instance's lock and, for each store, the store's own lock. A
     * store CrashGuard already lists, or one whose size read throws, counts as 0, so stores
     * holding 3 and 2 events plus one crashing store give 5.
     */
    @Synchronized
    fun eventCount(): Int {
        var totalEvents = 0
        for (value in (this.delegate as HashMap<*, *>).values) {
            val store = value as SessionEventsState
            val size = synchronized(store) {
                if (!CrashGuard.crashingObjects.contains(store)) {
                    try {
                        store.events.size
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(store, throwable)
                        0
                    }
                } else {
                    0
                }
            }
            totalEvents += size
        }
        return totalEvents
    }

    /**
     * The scope is not used; the result is always the delegate LazyHolder's value.
     */
    fun resolve(scope: Scope): Component {
        return (this.delegate as LazyHolder).value as Component
    }

    /**
     * Returns the cached store for the key, or builds one from the application context's
     * attribution identifiers and anonymous id. When the identifiers cannot be loaded, the method
     * returns null and caches nothing, so the next call tries again.
     */
    fun getStore(key: AccessTokenKey): SessionEventsState? {
        synchronized(this) {
            val stores = this.delegate as HashMap<Any?, Any?>
            var store = stores[key] as SessionEventsState?
            if (store == null) {
                val context = SdkContext.applicationContext()
                val identifiers = AttributionLoader.load(context)
                if (identifiers != null) {
                    store = SessionEventsState(identifiers, AnonymousId.get(context))
                }
            }
            if (store != null) {
                stores[key] = store
                return store
            }
        }
        return null
    }

    /**
     * Takes and removes the last launch record. An empty queue, or a fragment id that cannot be
     * found, only logs a warning.
     */
    override fun onActivityResult(value: Any?) {
        val result = value as ActivityOutcome
        val fragmentManager = this.delegate as androidx.fragment.app.u
        val launched = fragmentManager.D.pollLast() as LaunchedFragmentInfo?
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = launched.who
        val requestCode = launched.requestCode
        val fragment = fragmentManager.c.c(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        // The request code comes from the stored launch record; the result supplies only the
        // result code and data.
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
    }

    /**
     * Removes only messages whose token is this menu, the token used by the post in
     * onItemHoverEnter.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (this.delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    @Synchronized
    fun keys(): Set<*> {
        return (this.delegate as HashMap<*, *>).keys
    }

    /**
     * Each call fetches the transport factory from the provider and asks it for the named
     * transport with json encoding and a SessionEventEncoder over this instance. The event is then
     * scheduled at default priority.
     */
    fun send(event: SessionEvent) {
        val transportFactory = (this.delegate as ValueProvider).get() as TransportFactory
        (transportFactory as DefaultTransportFactory).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            EncodingName("json"),
            SessionEventEncoder(this)
        ).schedule(PriorityEvent(event, EventPriority.DEFAULT), ScheduleCallback(23))
    }

    /**
     * Does nothing once the session is finished. While offline, a message whose audio is not
     * cached marks the message id in the UI state, logs a network error and stops. Otherwise a
     * sound analytics event with the message's audio path is logged and the message is played.
     */
    fun onSoundClick(messageId: String) {
        val viewModel = (this.delegate as AiDialogTrainingFragment).viewModel()
        val uiState = viewModel.uiState
        if (viewModel.session.isFinished) {
            return
        }
        // The message may be absent from the state; the analytics event then gets a null audio
        // path.
        val state = uiState.current() as DialogUiState?
        val message = state?.messages?.firstOrNull { (it as DialogMessage).id == messageId } as DialogMessage?

        if (!UiExtensions.isOnline(viewModel.network.state)) {
            val audioCache = viewModel.audioCache
            val text = message?.text ?: ""
            val cached = AudioCache.lookup(text)
            val check = CacheCheck(22, audioCache)
            // blockingGet waits on the calling thread for the cache check, and FALSE_ON_ERROR
            // turns any error into false, which counts as not cached.
            if (!(MappedSingle(cached, check, 0).onErrorReturn(ErrorFallbacks.FALSE_ON_ERROR).blockingGet() as Boolean)) {
                val current = uiState.current() as DialogUiState?
                var updated: Any? = null
                if (current != null) {
                    updated = DialogUiState.copyOf(
                        current, 0, 0, null, null, null, false, false, false, null, null, messageId, null, null, 0, 2039807
                    )
                }
                uiState.update(updated)
                DialogAnalytics.logError(viewModel.analytics, viewModel.trainingId(), ClickTarget.Sound, ErrorType.NetworkError, null)
                return
            }
        }

        val analytics = viewModel.analytics
        val trainingId = viewModel.trainingId()
        var audioPath: String? = null
        if (message != null) {
            audioPath = message.audioPath
        }
        val params = AnalyticsParams(25)
        val training = analytics.repository.loadTraining(trainingId)
        val lookup = TrainingLookup(analytics, 1)
        Subscriptions.subscribe(
            MappedSingle(training, lookup, 0),
            AnalyticsLogger(analytics, audioPath, params, 3),
            ErrorLogger(21)
        )
        viewModel.playMessage(messageId)
    }

    /**
     * The toolbar's W.a(item) is asked first. If it returns false, the window callback reached
     * through the toolbar's click listener is asked with feature id 0. The method returns true
     * only when one of them handled the item, and false when no listener is set.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (this.delegate as ActionMenuView).Q
        if (listener != null) {
            val toolbar = (listener as ListenerWrapper).target as Toolbar
            val handled: Boolean
            if (toolbar.W.a(item)) {
                handled = true
            } else {
                val clickListener = toolbar.b0
                handled = if (clickListener != null) {
                    ((clickListener as ClickListenerWrapper).target as ToolbarCompat).windowCallback
                        .onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Mode 1, used by the companion's VERTICAL and HORIZONTAL instances, prints the delegate
     * string; every other mode uses the default object text.
     */
    override fun toString(): String {
        return when (mode) {
            1 -> this.delegate as String
            else -> super.toString()
        }
    }

    /**
     * Flips translationShown on the message with the given id by copying the message list,
     * replacing each match with a copy whose flag is negated, and pushing a state copy that holds
     * the new list. The state is read three times, so the message comes from the first read and
     * the list and copy from later reads. If the id is missing from the first read but present in
     * a later one, the matches become null.
     */
    fun onTranslationToggle(messageId: String) {
        val viewModel = (this.delegate as AiDialogTrainingFragment).viewModel()
        val uiState = viewModel.uiState
        val oldState = uiState.current() as DialogUiState?
        val oldMessage =
            oldState?.messages?.firstOrNull { (it as DialogMessage).id == messageId } as DialogMessage?
        val currentState = uiState.current() as DialogUiState?
        val currentMessages = currentState?.messages ?: EmptyItems.INSTANCE
        // Copying into an ArrayList leaves the state's own list untouched; an absent state yields
        // an empty copy, and the loop then does nothing.
        val updatedMessages = ArrayList<Any?>(currentMessages as Collection<*>)

        val size = updatedMessages.size
        for (index in 0 until size) {
            if ((updatedMessages[index] as DialogMessage).id == messageId) {
                updatedMessages[index] = if (oldMessage != null) {
                    DialogMessage(
                        oldMessage.id,
                        oldMessage.speaker,
                        oldMessage.audioPath,
                        oldMessage.isFromUser,
                        oldMessage.translation,
                        !oldMessage.translationShown,
                        oldMessage.text,
                        oldMessage.hint,
                        oldMessage.correction,
                        oldMessage.explanation
                    )
                } else {
                    null
                }
            }
        }

        val latestState = uiState.current() as DialogUiState?
        uiState.update(
            if (latestState != null) {
                DialogUiState.copyOf(
                    latestState, 0, 0, null, updatedMessages, null, false, false, false, null, null, null, null, null, 0, 2096895
                )
            } else {
                null
            }
        )

        // Analytics are logged only when the translation was hidden before, that is, only when it
        // is being shown now.
        if (oldMessage != null && !oldMessage.translationShown) {
            val analytics = viewModel.analytics
            val trainingId = viewModel.trainingId()
            val audioPath = oldMessage.audioPath
            val params = AnalyticsParams(22)
            val training = analytics.repository.loadTraining(trainingId)
            val lookup = TrainingInfoLookup(analytics, 1)
            Subscriptions.subscribe(
                MappedSingle(training, lookup, 0),
                AnalyticsLogger(analytics, audioPath, params, 0),
                ErrorLogger(11)
            )
        }
    }

    /**
     * Writes a class header. Unless rendering starts from the name, it writes context receivers,
     * annotations, visibility (not for enum entries), modality, modifiers and the kind keyword.
     * Then comes the name or the companion name. For everything except enum entries, it adds type
     * parameters, an optional primary constructor, supertypes and the where-suffix.
     */
    fun renderClass(klass: ClassDecl, builder: StringBuilder): Any? {
        val renderer = this.delegate as DeclarationRenderer
        val options = renderer.options
        val isEnumEntry = klass.kind() == ClassKindType.ENUM_ENTRY
        if (!renderer.startFromName()) {
            renderer.renderContextReceivers(builder, klass.contextReceivers())
            renderer.renderAnnotations(builder, klass, null)
            if (!isEnumEntry) {
                renderer.renderVisibility(klass.visibility, builder)
            }
            // Modality is left out where it is implied, abstract for interfaces and final for
            // singleton kinds, so an abstract interface or a final object writes none while an
            // open class writes it.
            if ((klass.kind() != ClassKindType.INTERFACE || klass.modality() != ModalityKind.ABSTRACT) &&
                (!klass.kind().isSingleton() || klass.modality() != ModalityKind.FINAL)
            ) {
                renderer.renderModality(klass.modality(), builder, DeclarationRenderer.implicitModality(klass))
            }
            renderer.renderMemberModifiers(klass, builder)
            // Each modifier is written only when the renderer's modifier set includes it and the
            // class has that property.
            renderer.renderModifier(builder, renderer.modifierSet().contains(ModifierKind.INNER) && klass.isInner(), "inner")
            renderer.renderModifier(builder, renderer.modifierSet().contains(ModifierKind.DATA) && klass.isData(), "data")
            renderer.renderModifier(builder, renderer.modifierSet().contains(ModifierKind.INLINE) && klass.isInline, "inline")
            renderer.renderModifier(builder, renderer.modifierSet().contains(ModifierKind.VALUE) && klass.isValue(), "value")
            renderer.renderModifier(builder, renderer.modifierSet().contains(ModifierKind.FUN) && klass.isFun(), "fun")
            val keyword = if (klass.isCompanionObject()) {
                "companion object"
            } else {
                // The keyword is chosen by the kind's ordinal, 0 to 5; any other ordinal goes to
                // throwNoWhenBranch, and the method returns null.
                when (klass.kind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> {
                        Preconditions.throwNoWhenBranch()
                        return null
                    }
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }

        // A non-companion class gets its name the normal way. A companion may get "companion
        // object of Outer" when that option is on, with the keyword added here only if it was
        // skipped above. Its own name is written only in debug mode or when it differs from
        // NO_NAME_PROVIDED.
        if (!DescriptorChecks.isCompanion(klass)) {
            if (!renderer.startFromName()) {
                DeclarationRenderer.appendSpaceIfNeeded(builder)
            }
            renderer.renderName(klass, builder, true)
        } else {
            if (options.renderCompanionObjectName.value as Boolean) {
                if (renderer.startFromName()) {
                    builder.append("companion object")
                }
                DeclarationRenderer.appendSpaceIfNeeded(builder)
                val container = klass.containingDeclaration()
                if (container != null) {
                    builder.append("of ")
                    builder.append(renderer.renderIdentifier(container.name, false))
                }
            }
            if (renderer.isDebugMode() || klass.name != SpecialDeclNames.NO_NAME_PROVIDED) {
                if (!renderer.startFromName()) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder)
                }
                builder.append(renderer.renderIdentifier(klass.name, true))
            }
        }

        if (!isEnumEntry) {
            val typeParameters = klass.declaredTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(klass, builder)
            if (!klass.kind().isSingleton()) {
                if (options.classWithPrimaryConstructor.value as Boolean) {
                    val primaryConstructor = klass.primaryConstructor()
                    if (primaryConstructor != null) {
                        builder.append(" ")
                        renderer.renderAnnotations(builder, primaryConstructor, null)
                        renderer.renderVisibility(primaryConstructor.visibility, builder)
                        builder.append(renderer.renderKeyword("constructor"))
                        renderer.renderValueParameters(
                            primaryConstructor.valueParameters(),
                            primaryConstructor.hasSynthesizedNames(),
                            builder
                        )
                    }
                }
            }
            // Supertypes are listed unless they are disabled or the class's type is Nothing, and a
            // lone Any supertype is left out. So [Any] prints nothing, while [Any, Serializable]
            // lists both.
            if (!(options.withoutSuperTypes.value as Boolean) && !BuiltIns.isNothing(klass.defaultType())) {
                val supertypes = klass.typeConstructor().supertypes()
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !BuiltIns.isAny(supertypes.iterator().next() as TypeRef))
                ) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ", transform = RendererFunction(renderer, 1))
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    /**
     * Starting from the name skips everything before it. With startFromDeclarationKeyword, only
     * the annotations and modifiers are skipped, and "fun", the type parameters and the receiver
     * are still written.
     */
    fun renderFunction(function: FunctionDecl, builder: StringBuilder) {
        val renderer = this.delegate as DeclarationRenderer
        val options = renderer.options
        if (!renderer.startFromName()) {
            if (!(options.startFromDeclarationKeyword.value as Boolean)) {
                renderer.renderContextReceivers(builder, function.contextReceivers())
                renderer.renderAnnotations(builder, function, null)
                renderer.renderVisibility(function.visibility, builder)
                renderer.renderModalityForCallable(builder, function)
                if (options.renderFunctionModifiers.value as Boolean) {
                    renderer.renderMemberModifiers(function, builder)
                }
                renderer.renderOverride(builder, function)
                if (options.renderFunctionModifiers.value as Boolean) {
                    // Operator/infix are shown only when not inherited, unless always requested.
                    val isOperator = function.isOperator &&
                        (function.overriddenDescriptors().none { (it as FunctionDecl).isOperator } ||
                            options.alwaysRenderModifiers.value as Boolean)
                    val isInfix = function.isInfix &&
                        (function.overriddenDescriptors().none { (it as FunctionDecl).isInfix } ||
                            options.alwaysRenderModifiers.value as Boolean)
                    // Modifiers are written in a fixed order: tailrec, suspend, inline, infix,
                    // operator. Without function modifiers, only suspend is written.
                    renderer.renderModifier(builder, function.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, function.isSuspend, "suspend")
                    renderer.renderModifier(builder, function.isInline, "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    renderer.renderModifier(builder, function.isSuspend, "suspend")
                }
                renderer.renderMemberKind(builder, function)
                // Debug mode adds marker comments for functions hidden from resolution.
                if (renderer.isDebugMode()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(function.typeParameters, builder, true)
            val receiver = function.extensionReceiver()
            if (receiver != null) {
                renderer.renderAnnotations(builder, receiver, AnnotationUseSite.RECEIVER)
                builder.append(renderer.renderReceiverType(receiver.type()))
                builder.append(".")
            }
        }
        renderer.renderName(function, builder, true)
        renderer.renderValueParameters(function.valueParameters(), function.hasSynthesizedNames(), builder)
        renderer.renderReceiverAfterName(function, builder)
        val returnType = function.returnType
        // Nothing is written when withoutReturnType is set. Without unitReturnType, the type is
        // written only when it is non-null and not Unit; with it, the type is always written, as
        // [NULL] when missing. By default, a function returning Unit therefore prints no return
        // type.
        if (!(options.withoutReturnType.value as Boolean)) {
            if (!(options.unitReturnType.value as Boolean) && returnType != null) {
                if (!BuiltIns.isOfClass(returnType, BuiltinTypeNames.UNIT)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        renderer.renderWhereSuffix(builder, function.typeParameters)
    }

    /**
     * Chooses by the accessor policy's ordinal. 0 writes the modifiers and "getter for " or
     * "setter for " followed by the property, 1 renders the accessor as a function, and 2 writes
     * nothing. Any other ordinal goes to throwNoWhenBranch.
     */
    fun renderAccessor(accessor: AccessorDecl, builder: StringBuilder, kind: String) {
        val renderer = this.delegate as DeclarationRenderer
        when ((renderer.options.accessorPolicy.value as AccessorPolicy).ordinal) {
            0 -> {
                renderer.renderMemberModifiers(accessor, builder)
                builder.append(kind + " for ")
                renderer.renderProperty(accessor.correspondingProperty(), builder)
            }

            1 -> renderFunction(accessor, builder)

            2 -> return

            else -> {
                Preconditions.throwNoWhenBranch()
                return
            }
        }
    }

    /**
     * Combines the words and sections into a new RecommendationsState, keeping the current title
     * or using "Recommend" when no state exists yet. The intro needs a subscribed user whose first
     * settings flag is false, and the offer needs an unsubscribed user with a trial available.
     * Both cannot be true at once as long as isSubscribed returns the same value on both calls.
     */
    override fun apply(first: Any?, second: Any?): Any {
        val words = first as List<*>
        val sections = second as List<*>
        val viewModel = this.delegate as RecommendationsViewModel
        val settings = viewModel.settings
        // Each word contributes only its id to a WordItem.
        val items = words.map { WordItem((it as SourceWord).id) }
        val sectionItems = RecommendationsViewModel.toSections(sections)
        val current = viewModel.state.current() as RecommendationsState?
        val title = if (current != null) current.title else "Recommend"
        val showIntro = !(settings.preferences.flag.read(SettingsProperties.PROPERTIES[0]) as Boolean) &&
            settings.isSubscribed()
        val showOffer = !settings.isSubscribed() && settings.isTrialAvailable()
        return RecommendationsState(items, title, sectionItems, showIntro, true, showOffer)
    }
}
