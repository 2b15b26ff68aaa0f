/*
 * Marshals each call's arguments into a Parcel in a fixed order and sends it to the target binder
 * under a transaction code that differs per method. Calls that return int or Bundle go through
 * transactForReply, read their result from the reply, and then recycle it. Calls that take a
 * callback write its binder last and send through transactOneway or transactAndCheck without
 * reading a reply. The receiving side reads the fields in the same order, so a method's layout and
 * code must change together with that side.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteSessionProxy extends BinderProxyBase implements SessionService {
   public int checkPermission(int sessionId, String packageName, String token) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(sessionId);
      data.writeString(packageName);
      data.writeString(token);
      // The result is read before recycle, because a recycled Parcel goes back to the pool and
      // must not be read again.
      Parcel reply = transactForReply(data, 1);
      int value = reply.readInt();
      reply.recycle();
      return value;
   }

   public int notifyWithBundle(int sessionId, String packageName, String token, Bundle params) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(sessionId);
      data.writeString(packageName);
      data.writeString(token);
      // The int 1 marks a present parcelable ahead of its contents. Dropping it would shift every
      // later field, and a null params throws NullPointerException on writeToParcel.
      data.writeInt(1);
      params.writeToParcel(data, 0);
      Parcel reply = transactForReply(data, 10);
      int value = reply.readInt();
      reply.recycle();
      return value;
   }

   public Bundle fetchBundle(String path, String token, Bundle params) throws RemoteException {
      Parcel data = obtainData();
      // A fixed 9 is sent ahead of the strings, whatever the caller passes; fetchBundle and
      // requestBundle share this exact layout and differ only in code, 902 against 12.
      data.writeInt(9);
      data.writeString(path);
      data.writeString(token);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      Parcel reply = transactForReply(data, 902);
      // The reply's parcelable is cast to Bundle, so the receiver must answer with a Bundle here.
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public Bundle requestBundle(String path, String token, Bundle params) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(9);
      data.writeString(path);
      data.writeString(token);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      Parcel reply = transactForReply(data, 12);
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public Bundle queryBundle(String fingerprint, String request, String signature) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(3);
      data.writeString(fingerprint);
      data.writeString(request);
      data.writeString(signature);
      // After the three caller strings comes an explicit null string slot; queryWithTokens sends
      // the same leading 3 and three strings but without this slot, under code 4.
      data.writeString(null);
      Parcel reply = transactForReply(data, 3);
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public Bundle executeBundle(int version, String path, String token, String fingerprint, Bundle request) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(version);
      data.writeString(path);
      data.writeString(token);
      data.writeString(fingerprint);
      // Same layout as sendBundleRequest, except for this extra null string slot before the
      // bundle, and it is sent under code 8 instead of 11.
      data.writeString(null);
      data.writeInt(1);
      request.writeToParcel(data, 0);
      Parcel reply = transactForReply(data, 8);
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public Bundle queryWithTokens(String token, String request, String sessionId) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(3);
      data.writeString(token);
      data.writeString(request);
      data.writeString(sessionId);
      Parcel reply = transactForReply(data, 4);
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public Bundle sendBundleRequest(int version, String path, String token, String fingerprint, Bundle request) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(version);
      data.writeString(path);
      data.writeString(token);
      data.writeString(fingerprint);
      data.writeInt(1);
      request.writeToParcel(data, 0);
      Parcel reply = transactForReply(data, 11);
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public Bundle sendDualBundles(int sessionId, String orders, String service, Bundle products, Bundle skuDetails) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(sessionId);
      data.writeString(orders);
      data.writeString(service);
      // Each of the two bundles gets its own presence marker, so products and skuDetails must both
      // be non-null.
      data.writeInt(1);
      products.writeToParcel(data, 0);
      data.writeInt(1);
      skuDetails.writeToParcel(data, 0);
      Parcel reply = transactForReply(data, 901);
      Bundle result = (Bundle) ParcelHelper.readParcelable(reply);
      reply.recycle();
      return result;
   }

   public void registerCallback(String token, Bundle params, StatusCallback callback) {
      Parcel data = obtainData();
      data.writeInt(21);
      data.writeString(token);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      // The callback's binder goes last, after the bundle; asBinder is called directly, so a null
      // callback throws NullPointerException.
      data.writeStrongBinder(callback.asBinder());
      // No reply is read, and this method declares no RemoteException, so transactOneway throws no
      // checked exception at the caller.
      transactOneway(data, 1501);
   }

   public void registerListener(String packageName, Bundle params, EventCallback callback) {
      Parcel data = obtainData();
      data.writeInt(22);
      data.writeString(packageName);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      data.writeStrongBinder(callback.asBinder());
      transactOneway(data, 1801);
   }

   public void sendBundleCallback(Bundle params, BundleCallback callback) {
      Parcel data = obtainData();
      // Unlike the other callback calls, this one sends no leading constant or string: only the
      // marker, the bundle and the binder.
      data.writeInt(1);
      params.writeToParcel(data, 0);
      data.writeStrongBinder(callback.asBinder());
      transactOneway(data, 2001);
   }

   public void fetchWithResult(String appId, Bundle params, BundleResultStub callback) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(18);
      data.writeString(appId);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      data.writeStrongBinder(callback.asBinder());
      // Goes through transactAndCheck, which may throw RemoteException as declared here, unlike
      // the transactOneway registrations.
      transactAndCheck(data, 1301);
   }

   public void attachObserver(String key, Bundle params, ObserverCallback callback) {
      Parcel data = obtainData();
      data.writeInt(25);
      data.writeString(key);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      data.writeStrongBinder(callback.asBinder());
      transactOneway(data, 2101);
   }

   public void bindSession(String sessionId, Bundle params, SessionCallback callback) {
      Parcel data = obtainData();
      data.writeInt(24);
      data.writeString(sessionId);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      data.writeStrongBinder(callback.asBinder());
      transactOneway(data, 1701);
   }

   public void submitBundle(String contentId, Bundle params, SubmitCallback callback) throws RemoteException {
      Parcel data = obtainData();
      data.writeInt(12);
      data.writeString(contentId);
      data.writeInt(1);
      params.writeToParcel(data, 0);
      data.writeStrongBinder(callback.asBinder());
      // Like fetchWithResult, this goes through transactAndCheck, so a failure comes back to the
      // caller as RemoteException.
      transactAndCheck(data, 1201);
   }

   /**
    * Hands the binder, a string and the version to BinderProxyBase, which supplies obtainData and
    * the transact helpers called above.
    */
   public RemoteSessionProxy(IBinder target, String data, int version) {
      super(target, data, version);
   }
}
