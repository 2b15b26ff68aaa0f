// The kinds of the R8-merged AssetLoadTask from library code (stream decoding, value candidates, URL reads, signatures, crash-report metadata): they go back into
// AssetLoadTask.call when those classes come in. Kept here unchanged, out of the build.
package app.core;

import android.content.Context;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.AssetManager;
import com.daldano.data.server.LetterServerModel;
import com.daldano.data.server.LetterServerVariation;
import com.daldano.data.server.LetterServerVowel;
import com.daldano.data.server.OffersItem;
import com.daldano.data.server.TopicsResponse;
import com.daldano.data.server.UserConfigResponse;
import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

class AssetLoadTaskLibraryParts {

   /**
    * The verifier argument is unused; this is the kind-13 signature task.
    */
   public AssetLoadTask(SignatureVerifier verifier, Context context) {
      this(13, context);
   }
   public final Object call() throws IOException {
      switch (kind) {
         case 4:
            return StreamDecoder.decode((ByteArrayInputStream) this.target, null);
         case 5: {
            ValueCandidates candidates = (ValueCandidates) this.target;
            // Returns the first non-null of primary, secondary, tertiary, fallback, or null when
            // all four are null.
            return candidates.primary() != null ? candidates.primary()
                  : candidates.secondary() != null ? candidates.secondary()
                  : candidates.tertiary() != null ? candidates.tertiary()
                  : candidates.fallback() != null ? candidates.fallback() : null;
         }
         case 11: {
            String url = (String) this.target;
            DebugLog.INSTANCE.log("[UpdateSpeechWorker] downloading finished from ".concat(url));
            // Only logs the url and returns a default instance; nothing is downloaded here.
            return DefaultFactory.create();
         }
         case 13: {
            Context context = (Context) this.target;
            Object result;
            try {
               // 134217728 = PackageManager.GET_SIGNING_CERTIFICATES
               SigningInfo signingInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 134217728).signingInfo;
               ArrayList list;
               // With several signers, each current APK signer is hashed; otherwise the rotation
               // history of the single signer is used.
               if (signingInfo != null && signingInfo.hasMultipleSigners()) {
                  Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                  apkContentsSigners.getClass();
                  int length = apkContentsSigners.length;
                  list = new ArrayList<>(length);
                  result = list;
                  int signerCount = apkContentsSigners.length;
                  for (; i < signerCount; i++) {
                     Signature signature = apkContentsSigners[i];
                     // "SHA" selects SHA-1 from the platform providers, so each hash is 20 bytes
                     // before encoding.
                     MessageDigest digest = MessageDigest.getInstance("SHA");
                     digest.update(signature.toByteArray());
                     byte[] hash = digest.digest();
                     hash.getClass();
                     list.add(SignatureVerifier.encode(hash));
                  }
               } else {
                  if (signingInfo != null) {
                     Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                     if (signingCertificateHistory != null) {
                        list = new ArrayList<>();
                        result = list;
                        int length = signingCertificateHistory.length;
                        for (; i < length; i++) {
                           Signature signature = signingCertificateHistory[i];
                           MessageDigest digest = MessageDigest.getInstance("SHA");
                           digest.update(signature.toByteArray());
                           byte[] hash = digest.digest();
                           hash.getClass();
                           list.add(SignatureVerifier.encode(hash));
                        }
                        return result;
                     }
                  }
                  // No signing info or no history gives an empty list, as does any failure, which
                  // is also reported to the crash reporter.
                  result = EmptyListHolder.INSTANCE;
               }
            } catch (Throwable error) {
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
               result = EmptyListHolder.INSTANCE;
            }
            return result;
         }
         case 15: {
            UserMetadataStore store = (UserMetadataStore) this.target;
            String reference;
            // The flag is cleared under the lock, but the write happens outside it, so a slow
            // writer never holds the lock; a change that lands in between sets the mark again for
            // the next run.
            synchronized ((AtomicMarkableReference) store.userId) {
               if (((AtomicMarkableReference) store.userId).isMarked()) {
                  reference = (String) ((AtomicMarkableReference) store.userId).getReference();
                  ((AtomicMarkableReference) store.userId).set(reference, false);
                  i = 1;
               } else {
                  reference = null;
               }
            }
            if (i != 0) {
               ((MetadataWriter) store.writer).writeUserId((String) store.sessionId, reference);
            }
            return null;
         }
         case 16: {
            KeyValueStore store = (KeyValueStore) this.target;
            ((AtomicReference) store.pendingTask).set(null);
            Map map;
            synchronized (store) {
               if (((AtomicMarkableReference) store.keyValues).isMarked()) {
                  KeyValueMap reference;
                  KeyValueMap keyValueMap = reference = (KeyValueMap) ((AtomicMarkableReference) store.keyValues).getReference();
                  // The map is copied while locked on itself, and the unmodifiable copy goes to
                  // the writer so later edits cannot change what is written.
                  synchronized (reference) {
                     HashMap entries = keyValueMap.entries;
                     map = Collections.unmodifiableMap(new HashMap<>(entries));
                  }
                  AtomicMarkableReference keyValues = (AtomicMarkableReference) store.keyValues;
                  keyValues.set((KeyValueMap) keyValues.getReference(), false);
               } else {
                  map = null;
               }
            }
            if (map != null) {
               UserMetadataStore owner = (UserMetadataStore) store.owner;
               ((MetadataWriter) owner.writer).writeKeyValues((String) owner.sessionId, map, store.isInternal);
            }
            return null;
         }
      }
   }
}
