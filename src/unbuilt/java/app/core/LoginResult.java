/*
 * Parcelable login outcome holding a result code, token and auth objects, message and detail
 * strings, the originating request and two extra maps. The code is kept as an int from 1 to 3 and
 * crosses a parcel as its name: SUCCESS, CANCEL or ERROR. The parcel constructor reads the fields
 * in the order writeToParcel writes them, so the two must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class LoginResult implements Parcelable {
  public static final Parcelable.Creator<LoginResult> CREATOR = new LoginParcelCreator(2);

  public final TokenInfo token;
  public final AuthInfo authToken;
  public final String message;
  public final String detail;
  public final int code;
  public final LoginRequest request;
  public Map extras;
  public HashMap extraData;

  public LoginResult(Parcel parcel) {
    String codeName = parcel.readString();
    // A null name becomes "error", which differs in case from "ERROR", so it goes to the
    // illegal-argument branch.
    codeName = codeName == null ? "error" : codeName;
    int code = 0;
    if (codeName != null) {
      if (codeName.equals("SUCCESS")) {
        code = 1;
      } else if (codeName.equals("CANCEL")) {
        code = 2;
      } else if (codeName.equals("ERROR")) {
        code = 3;
      } else {
        Preconditions2.illegalArgument("No enum constant com.facebook.login.LoginClient.Result.Code.".concat(codeName));
      }
    } else {
      Preconditions2.nullPointer("Name is null");
    }
    this.code = code;
    this.token = (TokenInfo) parcel.readParcelable(TokenInfo.class.getClassLoader());
    this.authToken = (AuthInfo) parcel.readParcelable(AuthInfo.class.getClassLoader());
    this.message = parcel.readString();
    this.detail = parcel.readString();
    this.request = (LoginRequest) parcel.readParcelable(LoginRequest.class.getClassLoader());
    // The two maps come last, in the same order writeToParcel writes them.
    this.extras = ParcelMaps.readMap(parcel);
    this.extraData = ParcelMaps.readMap(parcel);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    String codeName;
    int code = this.code;
    if (code == 1) {
      codeName = "SUCCESS";
    } else if (code == 2) {
      codeName = "CANCEL";
    } else if (code == 3) {
      codeName = "ERROR";
    } else {
      // Any code outside 1 to 3 can't be written; throw null raises a NullPointerException.
      throw null;
    }
    parcel.writeString(codeName);
    parcel.writeParcelable(this.token, flags);
    parcel.writeParcelable(this.authToken, flags);
    parcel.writeString(this.message);
    parcel.writeString(this.detail);
    parcel.writeParcelable(this.request, flags);
    ParcelMaps.writeMap(parcel, this.extras);
    ParcelMaps.writeMap(parcel, this.extraData);
  }

  /**
   * Code 0 is rejected with a NullPointerException. extras and extraData stay null after this
   * constructor.
   */
  public LoginResult(LoginRequest request, int code, TokenInfo token, AuthInfo authToken, String message, String detail) {
    if (code != 0) {
      this.request = request;
      this.token = token;
      this.authToken = authToken;
      this.message = message;
      this.code = code;
      this.detail = detail;
      return;
    }
    throw null;
  }
}
