/*
 * Builds one of three kinds of object on each get call, chosen by the type code fixed at
 * construction: a component made by its factory, a PreferenceStore, or a DataCollectionConfig. The
 * config's enabled flag comes from stored preferences first, then manifest meta-data, then a
 * default of true. source and payload are untyped, and each branch casts them to the classes it
 * expects.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class ComponentProvider implements InstanceProvider {
    /**
     * 0 and 1 pick their own branches and any other value takes the data-collection branch; a
     * source or payload of the wrong class for that branch throws ClassCastException in get.
     */
    public final int type;
    public final Object source;
    public final Object payload;

    public ComponentProvider(Object source, int type, Object payload) {
        this.type = type;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Object payload = this.payload;
        Object source = this.source;
        switch (type) {
            case 0: {
                ComponentContainer container = (ComponentContainer) source;
                ComponentInfo info = (ComponentInfo) payload;
                // A new FlowContext is built for every call and passed to the component's factory.
                return info.factory.create(new FlowContext(info, container));
            }
            case 1:
                Context context = (Context) source;
                String s = (String) payload;
                return new PreferenceStore(context, s);
            default:
                DeviceInfoSource provider = (DeviceInfoSource) source;
                Context ctx = (Context) payload;
                String appId = provider.getAppId();
                DependencyKey key = (DependencyKey) provider.container.get(DependencyKey.class);
                DataCollectionConfig dataCollectionConfig = new DataCollectionConfig();
                // Device-protected storage stays readable before the user first unlocks the
                // device, so the flag can be read that early.
                Context deviceContext = ctx.createDeviceProtectedStorageContext();
                // One preferences file per app id, opened in private mode (0).
                SharedPreferences prefs = deviceContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(appId), 0);
                boolean defaultValue = true;
                // A stored value wins and the manifest is read only when the key is absent, so no
                // stored value plus meta-data false gives false.
                if (prefs.contains("firebase_data_collection_default_enabled")) {
                    defaultValue = prefs.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                      PackageManager manager = deviceContext.getPackageManager();
                      if (manager != null) {
                         // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not
                         // filled in.
                         ApplicationInfo app = manager.getApplicationInfo(deviceContext.getPackageName(), 128);
                         if (app != null) {
                            BaseBundle metaData = app.metaData;
                            if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                               defaultValue = app.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                         }
                      }
                   } catch (PackageManager.NameNotFoundException e) {
                      // The default stays enabled when the package cannot be found.
                   }
                   
                }
                dataCollectionConfig.dataCollectionEnabled = defaultValue;
                return dataCollectionConfig;
        }
    }
}
