// Stand-in for the console's purchase API (tv.ouya.console.api): not the real SDK.
package tv.ouya.console.api;

/** A listener for requests that the user cannot cancel. */
public abstract class CancelIgnoringOuyaResponseListener<T> implements OuyaResponseListener<T>
{
  @Override
  public void onCancel()
  {
  }
}
