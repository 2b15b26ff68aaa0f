/*
 * Binder interface for a remote service. Most calls pass an AppCallback, and they send bundles,
 * events and properties, query lists, or fetch state, a token or serialized bytes. Each method
 * that returns a value declares RemoteException; the void methods do not.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteTaskService extends IInterface {
    void cancel(AppCallback callback);

    /**
     * The list types are raw, so callers must cast the elements themselves.
     */
    List fetchBundles(Bundle bundle, AppCallback callback) throws RemoteException;

    List fetchList(String first, String second, String third) throws RemoteException;

    List findList(String first, String second, boolean flag, AppCallback callback) throws RemoteException;

    void flush(AppCallback callback);

    /**
     * One of four methods that take no callback; the others are fetchList, serialize and
     * searchList.
     */
    void logEvent(long value, String first, String second, String third);

    List queryList(String first, String second, AppCallback callback) throws RemoteException;

    void register(AppCallback callback);

    void registerListener(UserAttribute userAttribute, AppCallback callback);

    void disconnect(AppCallback callback);

    void sendBundle(Bundle bundle, AppCallback callback);

    byte[] serialize(RawEvent rawEvent, String value) throws RemoteException;

    void subscribe(ConditionalProperty conditionalProperty, AppCallback callback);

    AppInfo getState(AppCallback callback) throws RemoteException;

    void connect(AppCallback callback);

    List searchList(String first, String second, String third, boolean flag) throws RemoteException;

    void pause(AppCallback callback);

    void unregisterCallback(AppCallback callback);

    void dispatchBundle(Bundle bundle, AppCallback callback);

    String getToken(AppCallback callback) throws RemoteException;

    void save(RawEvent rawEvent, AppCallback callback);
}
