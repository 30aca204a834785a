// Stand-in for the console's purchase API (tv.ouya.console.api): not the real SDK.
package tv.ouya.console.api;

import android.os.Bundle;

/** How the console's store answers a request. */
public interface OuyaResponseListener<T>
{
  void onSuccess(T result);

  void onFailure(int errorCode, String errorMessage, Bundle optionalData);

  void onCancel();
}
