/*
 * Builds and holds a vocabulary dependency graph on top of an application-level component. The
 * constructor first stores appComponent and parentModule, then creates 56 ProviderBinding objects,
 * each given appComponent, this component and an index from 0 to 55; three of them are passed
 * through mq4.a before being stored. The create methods build a new object on every call. They
 * fill it from appComponent's provider fields via get(), from its a(), b(), c() and d() helpers
 * and from appConfig.a, and nothing they build is kept on this component. Because each binding
 * receives this component while the constructor is still running, the two stored references must
 * be assigned first.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import kotlin.collections.CollectionsKt;

/**
 * Dependency component for the vocabulary screens, built from the application-level component and
 * a parent module.
 */
public final class VocabularyComponent implements rk, MarkerInterface3, w34, jy4,
    dd, yd, ve, ph0, gj0, c85, MarkerInterface, mx2, Marker3, mk3, or3, tk3, Marker15, al3, fl3,
    jl3, ml3, sl3, am3, h25, hm3, Marker4, nt5, xt5, du5, tt5, te3, bq3, sv3, nw3, hy5, rl4, y11, g21,
    Marker11, nm1, au2, kg3, v55, uz5, f15, w5, c6, h6, n6, Flag, jd, wa, Tag2, ka, wf, k94, tl1, lu3,
    r94, gc5, f16, ol1, sw2, du3, PlaceholderInterface, g93, i95, k24, g24, Tag, yb5, tc5, d06, l16,
    r16, b26, Marker9, ef5, qu5, l41, vz1 {
  /**
   * Held so factory methods and bindings can reach the parent graph.
   */
  public final ParentModule parentModule;

  /**
   * Source for every repository and service handed out below; the create methods call its
   * providers on each use.
   */
  public final AppComponent appComponent;

  /**
   * Holds the result of mq4.a for binding index 0, so its declared type is xz3 rather than
   * ProviderBinding; code reading it works through that type.
   */
  public final xz3 lazyProviderOne;

  /**
   * Holds mq4.a's result for binding index 1, built right after index 0 and typed xz3 like it.
   */
  public final xz3 lazyProviderTwo;

  /**
   * First binding stored without mq4.a; it carries index 2, directly after the two wrapped ones.
   */
  public final ProviderBinding providerThree;

  public final ProviderBinding providerFour;

  public final ProviderBinding providerFive;

  public final ProviderBinding providerSix;

  public final ProviderBinding providerSeven;

  public final ProviderBinding providerEight;

  public final ProviderBinding providerNine;

  public final ProviderBinding providerTen;

  public final ProviderBinding providerEleven;

  /**
   * The only xz3 field after the first two; it wraps index 11, so it sits between the plain
   * bindings at indices 10 and 13.
   */
  public final xz3 lazyProviderTwelve;

  /**
   * Index 12 resumes the plain bindings; each later field's index is one less than the number in
   * its name, because index counting starts at zero.
   */
  public final ProviderBinding providerThirteen;

  public final ProviderBinding providerFourteen;

  public final ProviderBinding providerFifteen;

  public final ProviderBinding providerSixteen;

  public final ProviderBinding providerSeventeen;

  public final ProviderBinding providerEighteen;

  public final ProviderBinding providerNineteen;

  public final ProviderBinding providerTwenty;

  public final ProviderBinding providerTwentyOne;

  public final ProviderBinding providerTwentyTwo;

  public final ProviderBinding providerTwentyThree;

  public final ProviderBinding providerTwentyFour;

  public final ProviderBinding providerTwentyFive;

  public final ProviderBinding providerTwentySix;

  public final ProviderBinding providerTwentySeven;

  public final ProviderBinding providerTwentyEight;

  public final ProviderBinding providerTwentyNine;

  public final ProviderBinding providerThirty;

  public final ProviderBinding providerThirtyOne;

  public final ProviderBinding providerThirtyTwo;

  public final ProviderBinding providerThirtyThree;

  public final ProviderBinding providerThirtyFour;

  public final ProviderBinding providerThirtyFive;

  public final ProviderBinding providerThirtySix;

  public final ProviderBinding providerThirtySeven;

  public final ProviderBinding providerThirtyEight;

  public final ProviderBinding providerThirtyNine;

  public final ProviderBinding providerForty;

  public final ProviderBinding providerFortyOne;

  public final ProviderBinding providerFortyTwo;

  public final ProviderBinding providerFortyThree;

  public final ProviderBinding providerFortyFour;

  public final ProviderBinding providerFortyFive;

  public final ProviderBinding providerFortySix;

  public final ProviderBinding providerFortySeven;

  public final ProviderBinding providerFortyEight;

  public final ProviderBinding providerFortyNine;

  public final ProviderBinding providerFifty;

  public final ProviderBinding providerFiftyOne;

  public final ProviderBinding providerFiftyTwo;

  public final ProviderBinding providerFiftyThree;

  public final ProviderBinding providerFiftyFour;

  public final ProviderBinding providerFiftyFive;

  /**
   * Last binding, index 55, which brings the total to 56 bindings, indices 0 through 55.
   */
  public final ProviderBinding providerFiftySix;

  /**
   * The applicationModule argument is not stored or read here.
   */
  public VocabularyComponent(final AppComponent appComponent, final ServiceHolder applicationModule,
      final ParentModule parentModule) {
    // Both references are assigned before any binding is built, because each binding receives this
    // component.
    this.appComponent = appComponent;
    this.parentModule = parentModule;
    // Three bindings (indices 0, 1 and 11) are wrapped by mq4.a and typed xz3; the rest are plain
    // ProviderBinding fields.
    lazyProviderOne = mq4.a(new ProviderBinding(appComponent, this, 0, 1));
    lazyProviderTwo = mq4.a(new ProviderBinding(appComponent, this, 1, 1));
    // The third argument is the binding's index, running 0 to 55 in field declaration order, so
    // inserting a field means renumbering every later one.
    providerThree = new ProviderBinding(appComponent, this, 2, 1);
    providerFour = new ProviderBinding(appComponent, this, 3, 1);
    providerFive = new ProviderBinding(appComponent, this, 4, 1);
    providerSix = new ProviderBinding(appComponent, this, 5, 1);
    providerSeven = new ProviderBinding(appComponent, this, 6, 1);
    providerEight = new ProviderBinding(appComponent, this, 7, 1);
    providerNine = new ProviderBinding(appComponent, this, 8, 1);
    providerTen = new ProviderBinding(appComponent, this, 9, 1);
    providerEleven = new ProviderBinding(appComponent, this, 10, 1);
    // mq4.a receives an already built binding, so index 11 and the reference to this component are
    // fixed before wrapping, the same as for indices 0 and 1.
    lazyProviderTwelve = mq4.a(new ProviderBinding(appComponent, this, 11, 1));
    providerThirteen = new ProviderBinding(appComponent, this, 12, 1);
    providerFourteen = new ProviderBinding(appComponent, this, 13, 1);
    providerFifteen = new ProviderBinding(appComponent, this, 14, 1);
    providerSixteen = new ProviderBinding(appComponent, this, 15, 1);
    providerSeventeen = new ProviderBinding(appComponent, this, 16, 1);
    providerEighteen = new ProviderBinding(appComponent, this, 17, 1);
    providerNineteen = new ProviderBinding(appComponent, this, 18, 1);
    providerTwenty = new ProviderBinding(appComponent, this, 19, 1);
    providerTwentyOne = new ProviderBinding(appComponent, this, 20, 1);
    providerTwentyTwo = new ProviderBinding(appComponent, this, 21, 1);
    providerTwentyThree = new ProviderBinding(appComponent, this, 22, 1);
    providerTwentyFour = new ProviderBinding(appComponent, this, 23, 1);
    providerTwentyFive = new ProviderBinding(appComponent, this, 24, 1);
    providerTwentySix = new ProviderBinding(appComponent, this, 25, 1);
    providerTwentySeven = new ProviderBinding(appComponent, this, 26, 1);
    providerTwentyEight = new ProviderBinding(appComponent, this, 27, 1);
    providerTwentyNine = new ProviderBinding(appComponent, this, 28, 1);
    providerThirty = new ProviderBinding(appComponent, this, 29, 1);
    providerThirtyOne = new ProviderBinding(appComponent, this, 30, 1);
    providerThirtyTwo = new ProviderBinding(appComponent, this, 31, 1);
    providerThirtyThree = new ProviderBinding(appComponent, this, 32, 1);
    providerThirtyFour = new ProviderBinding(appComponent, this, 33, 1);
    providerThirtyFive = new ProviderBinding(appComponent, this, 34, 1);
    providerThirtySix = new ProviderBinding(appComponent, this, 35, 1);
    providerThirtySeven = new ProviderBinding(appComponent, this, 36, 1);
    providerThirtyEight = new ProviderBinding(appComponent, this, 37, 1);
    providerThirtyNine = new ProviderBinding(appComponent, this, 38, 1);
    providerForty = new ProviderBinding(appComponent, this, 39, 1);
    providerFortyOne = new ProviderBinding(appComponent, this, 40, 1);
    providerFortyTwo = new ProviderBinding(appComponent, this, 41, 1);
    providerFortyThree = new ProviderBinding(appComponent, this, 42, 1);
    providerFortyFour = new ProviderBinding(appComponent, this, 43, 1);
    providerFortyFive = new ProviderBinding(appComponent, this, 44, 1);
    providerFortySix = new ProviderBinding(appComponent, this, 45, 1);
    providerFortySeven = new ProviderBinding(appComponent, this, 46, 1);
    providerFortyEight = new ProviderBinding(appComponent, this, 47, 1);
    providerFortyNine = new ProviderBinding(appComponent, this, 48, 1);
    providerFifty = new ProviderBinding(appComponent, this, 49, 1);
    providerFiftyOne = new ProviderBinding(appComponent, this, 50, 1);
    providerFiftyTwo = new ProviderBinding(appComponent, this, 51, 1);
    providerFiftyThree = new ProviderBinding(appComponent, this, 52, 1);
    providerFiftyFour = new ProviderBinding(appComponent, this, 53, 1);
    providerFiftyFive = new ProviderBinding(appComponent, this, 54, 1);
    // Every binding in this constructor gets 1 as its fourth argument; only the index differs from
    // one call to the next.
    providerFiftySix = new ProviderBinding(appComponent, this, 55, 1);
  }

  /**
   * A new FlowContext, MistakeInfo, d36 and zt are built on every call; only the objects taken
   * from appComponent providers may be shared.
   */
  public FlowContext createSessionHolder() {
    // BillingOrderRepository and EventLogger are fetched twice, once for MistakeInfo and once for
    // d36.
    return new FlowContext(appComponent.d(), new MistakeInfo(
        appComponent.appConfig.a, (BillingOrderRepository) appComponent.L.get(),
        (AnalyticsServices) appComponent.A.get(),
        (EventLogger) appComponent.D.get()),
        new d36((BillingOrderRepository) appComponent.L.get(),
            (EventLogger) appComponent.D.get(),
            new zt(appComponent.appConfig.a)),
        (AppAccessRepository) appComponent.e0.get(), appComponent.c(),
        (u36) appComponent.w0.get());
  }

  /**
   * The literal 21 is passed unchanged as the second TypedHolder argument; nothing in this
   * component reads, checks or stores it.
   */
  public TypedHolder createTextDecorator() {
    // Each call returns a new holder over the same appConfig value.
    return new TypedHolder(appComponent.appConfig.a, 21);
  }

  /**
   * The constructor call passes 16 arguments. appComponent.b() is called twice per invocation,
   * once passed directly and once wrapped in a new t02. appConfig.a is passed as a plain value
   * rather than through a provider. a() is called last, so its result fills the final parameter.
   */
  public TaskHandler createTaskHandler() {
    // Argument order must match the TaskHandler constructor; several arguments share
    // provider-supplied types, so a swap may still compile.
    return new TaskHandler(appComponent.b(),
        (AppAccessRepository) appComponent.e0.get(), new t02(appComponent.b()),
        (EventLogger) appComponent.D.get(),
        (AbGroupStore) appComponent.p.get(),
        (LanguageManager) appComponent.B.get(), (az4) appComponent.y0.get(),
        (NotificationPermissionChecker) appComponent.P0.get(),
        (NotificationSwitchState) appComponent.i0.get(),
        appComponent.appConfig.a, (VisitTracker) appComponent.h0.get(),
        (LanguageLevelPrefs) appComponent.X.get(),
        (VocabularyRepository) appComponent.W.get(),
        (WordRepository) appComponent.U.get(),
        (ht5) appComponent.z.get(), appComponent.a());
  }

  /**
   * Each call builds a new TopicSelection2 over the shared repositories.
   */
  public TopicSelection2 createProgressTracker() {
    // Five arguments are passed in a fixed order: level prefs, vocabulary repository, the kw2
    // value, the result of b(), and the word repository. LanguageLevelPrefs, VocabularyRepository
    // and WordRepository come from the same appComponent providers that createTaskHandler reads,
    // so both objects get whatever those providers return. b() is evaluated again on each call.
    return new TopicSelection2((LanguageLevelPrefs) appComponent.X.get(),
        (VocabularyRepository) appComponent.W.get(),
        (kw2) appComponent.S0.get(), appComponent.b(),
        (WordRepository) appComponent.U.get());
  }
}
