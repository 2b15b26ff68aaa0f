/*
 * Builds one of two components for a request object, choosing the branch by the kind fixed at
 * construction. Both branches read Context and ConfigReader from the default ComponentHolder and
 * pass them to the new component; the MlKitComponent branch first initializes Transports.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * Kind 0 builds an EventTracker; any other kind builds an MlKitComponent.
 */
public final class ComponentFactory extends InstanceFactory {
  public final int kind;

  public ComponentFactory(int kind) {
    super(6);
    this.kind = kind;
  }

  @Override
  public final Object create(Object obj) {
    switch (kind) {
      case 0: {
        // When kind is 0 the argument must be an InputParams, or this cast throws
        // ClassCastException.
        InputParams params = (InputParams) obj;
        Object lock = EventTracker.LOCK;
        ComponentHolder holder = ComponentHolder.getDefault();
        Context context = (Context) ComponentHolder.getDefault().get(Context.class);
        // The tracker receives this provider, built from the holder's context and the request
        // params, together with the params' name.
        TrackingProvider provider = new TrackingProvider(context, params, 0);
        String name = params.name;
        Context context1 = (Context) holder.get(Context.class);
        ConfigReader reader = (ConfigReader) holder.get(ConfigReader.class);
        return new EventTracker(context1, reader, provider, name);
      }
      default: {
        // Any kind other than 0 requires a ComponentOptions argument; another type fails this
        // cast.
        ComponentOptions options = (ComponentOptions) obj;
        Object lock = MlKitComponent.LOCK;
        ComponentHolder holder = ComponentHolder.getDefault();
        Context context = (Context) ComponentHolder.getDefault().get(Context.class);
        ArrayList encoders = new ArrayList<>();
        EventEncoder encoder = new EventEncoder();
        TransportDestination destination = TransportDestination.INSTANCE;
        // Transports are initialized here so the factory request below has an instance to use.
        Transports.initialize(context);
        Transports.getInstance().newFactory(destination);
        // The return value is ignored; only the lookup itself runs.
        TransportDestination.SUPPORTED_ENCODINGS.contains(new EncodingName("json"));
        encoders.add(encoder);
        Context context1 = (Context) holder.get(Context.class);
        ConfigReader reader = (ConfigReader) holder.get(ConfigReader.class);
        // The component is built only from the Context and ConfigReader held by the default
        // holder.
        return new MlKitComponent(context1, reader);
      }
    }
  }
}
