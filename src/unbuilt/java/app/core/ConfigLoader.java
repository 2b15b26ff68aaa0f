/*
 * Supplies a store lookup on demand. invoke takes the store from the dispatcher's extra field,
 * adds the session's return type and the clock's current time to copies of the params, and fetches
 * with the request.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ConfigLoader implements Function0<Object> {
  public final EventDispatcher holder;
  public final TypeParameter request;
  public final ConfigHolder6 params;
  public final FunctionDescriptor session;
  public final Clock clock;

  public ConfigLoader(
      EventDispatcher storeExtra,
      TypeParameter request,
      ConfigHolder6 params,
      FunctionDescriptor session,
      Clock clock) {
    this.holder = storeExtra;
    this.request = request;
    this.params = params;
    this.session = session;
    this.clock = clock;
  }

  @Override
  public Object invoke() {
    Store store = (Store) this.holder.extra;
    TypeNode returnTypeNode = this.session.getReturnType();
    // A missing return type node leaves the return type null instead of failing.
    KotlinType returnType = returnTypeNode != null ? returnTypeNode.getKotlinType() : null;
    // copy the params with the return type, then with the value from the clock
    ConfigHolder6 paramsWithReturnType = this.params;
    paramsWithReturnType = ConfigHolder6.copy(paramsWithReturnType, null, false, null, returnType, 31);
    paramsWithReturnType =
        ConfigHolder6.copy(paramsWithReturnType, null, this.clock.now(), null, null, 59);
    // Whatever the store returns is handed back unchanged as the supplier's value.
    Object result = store.fetch(this.request, paramsWithReturnType);
    return result;
  }
}
