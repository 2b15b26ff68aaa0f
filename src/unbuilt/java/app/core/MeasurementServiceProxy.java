/*
 * Client-side binder proxy for a remote measurement service. Each method gets a data parcel from
 * obtainData and writes its arguments into it. It then sends the parcel under a fixed transaction
 * code, and a method with a result reads that result from the reply parcel. The remote side reads
 * arguments by position, so in every method the write order, the argument types and the code must
 * match the service's interface. The proxy keeps no state of its own beyond what the base class
 * holds.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase implements RemoteTaskService {
   public MeasurementServiceProxy(IBinder binder) {
      // The descriptor string names the remote interface that this proxy addresses.
      super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
   }

   @Override
   public final void cancel(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      // A method without a result calls transact and reads nothing back; a method with a result
      // calls transactAndReply and reads from the returned parcel.
      this.transact(parcel, 20);
   }

   @Override
   public final void connect(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 18);
   }

   @Override
   public final void disconnect(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 25);
   }

   @Override
   public final void dispatchBundle(Bundle bundle, AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, bundle);
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 28);
   }

   @Override
   public final List fetchBundles(Bundle bundle, AppCallback callback) throws RemoteException {
      Parcel parcel = this.obtainData();
      // Here the callback is written before the bundle, the reverse of dispatchBundle and
      // sendBundle, and transaction 24 depends on this order.
      ParcelHelper2.writeParcelable(parcel, callback);
      ParcelHelper2.writeParcelable(parcel, bundle);
      Parcel reply = this.transactAndReply(parcel, 24);
      // The list is read out before the reply is recycled, because a recycled parcel must not be
      // read again.
      ArrayList list = reply.createTypedArrayList(ParcelableRecord.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final List fetchList(String first, String second, String third) throws RemoteException {
      Parcel parcel = this.obtainData();
      parcel.writeString((String)null);
      parcel.writeString(second);
      parcel.writeString(third);
      Parcel reply = this.transactAndReply(parcel, 17);
      // The reply is read as ConditionalProperty records, the same type that queryList gets back
      // under transaction 16.
      ArrayList list = reply.createTypedArrayList(ConditionalProperty.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final List findList(String first, String second, boolean flag, AppCallback callback) throws RemoteException {
      Parcel parcel = this.obtainData();
      parcel.writeString(first);
      parcel.writeString(second);
      ClassLoader classLoader = ParcelHelper2.classLoader;
      // The boolean travels as an int, 1 for true and 0 for false, between the strings and the
      // callback.
      parcel.writeInt(flag ? 1 : 0);
      ParcelHelper2.writeParcelable(parcel, callback);
      Parcel reply = this.transactAndReply(parcel, 14);
      ArrayList list = reply.createTypedArrayList(UserAttribute.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void flush(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 26);
   }

   @Override
   public final AppInfo getState(AppCallback callback) throws RemoteException {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      Parcel reply = this.transactAndReply(parcel, 21);
      // The result is a single AppInfo read from the reply, not a list.
      AppInfo appInfo = (AppInfo)ParcelHelper2.readParcelable(reply, AppInfo.CREATOR);
      reply.recycle();
      return appInfo;
   }

   @Override
   public final String getToken(AppCallback callback) throws RemoteException {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      Parcel reply = this.transactAndReply(parcel, 11);
      // The token is the first string in the reply.
      String token = reply.readString();
      reply.recycle();
      return token;
   }

   @Override
   public final void logEvent(long value, String first, String second, String third) {
      Parcel parcel = this.obtainData();
      // Only plain values are written here, the long first and then the three strings in order,
      // with no callback.
      parcel.writeLong(value);
      parcel.writeString(first);
      parcel.writeString(second);
      parcel.writeString(third);
      this.transact(parcel, 10);
   }

   @Override
   public final void pause(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 27);
   }

   @Override
   public final void register(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 4);
   }

   @Override
   public final void registerListener(UserAttribute attribute, AppCallback callback) {
      Parcel parcel = this.obtainData();
      // The attribute goes first and the callback second, the same layout that save and subscribe
      // use.
      ParcelHelper2.writeParcelable(parcel, attribute);
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 2);
   }

   @Override
   public final List queryList(String first, String second, AppCallback callback) throws RemoteException {
      Parcel parcel = this.obtainData();
      parcel.writeString(first);
      parcel.writeString(second);
      ParcelHelper2.writeParcelable(parcel, callback);
      Parcel reply = this.transactAndReply(parcel, 16);
      ArrayList list = reply.createTypedArrayList(ConditionalProperty.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void save(RawEvent event, AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, event);
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 1);
   }

   @Override
   public final byte[] serialize(RawEvent event, String name) throws RemoteException {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, event);
      parcel.writeString(name);
      Parcel reply = this.transactAndReply(parcel, 9);
      // Returns the bytes that the service produces from the event and the name, read as one byte
      // array.
      byte[] bytes = reply.createByteArray();
      reply.recycle();
      return bytes;
   }

   @Override
   public final void sendBundle(Bundle bundle, AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, bundle);
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 19);
   }

   @Override
   public final List searchList(String first, String second, String third, boolean flag) throws RemoteException {
      Parcel parcel = this.obtainData();
      parcel.writeString((String)null);
      parcel.writeString(second);
      parcel.writeString(third);
      ClassLoader classLoader = ParcelHelper2.classLoader;
      // The same boolean encoding as findList, but with no callback after it; the reply is read as
      // UserAttribute records.
      parcel.writeInt(flag ? 1 : 0);
      Parcel reply = this.transactAndReply(parcel, 15);
      ArrayList list = reply.createTypedArrayList(UserAttribute.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void subscribe(ConditionalProperty property, AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, property);
      ParcelHelper2.writeParcelable(parcel, callback);
      this.transact(parcel, 12);
   }

   @Override
   public final void unregisterCallback(AppCallback callback) {
      Parcel parcel = this.obtainData();
      ParcelHelper2.writeParcelable(parcel, callback);
      // Only the callback is sent, under transaction 6.
      this.transact(parcel, 6);
   }
}
