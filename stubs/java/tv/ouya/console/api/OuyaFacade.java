// Stand-in for the console's purchase API (tv.ouya.console.api): not the real SDK.
// It talks to no store: a purchase fails as unpaid and the receipts are none, unless a test's
// own call to setTestAnswer answers the next request.
package tv.ouya.console.api;

import java.util.function.Consumer;

/** The console's store, through which a game asks for a purchase and for its receipts. */
public class OuyaFacade
{
  /** The error code of an unpaid purchase. */
  public static final int UNPAID = 2001;
  private static final OuyaFacade instance = new OuyaFacade();
  private Consumer<OuyaResponseListener<String>> testAnswer;

  public static OuyaFacade getInstance()
  {
    return instance;
  }

  public void requestPurchase(String productId, OuyaResponseListener<String> listener)
  {
    // The listener is answered at once, on the caller's thread, before this method returns,
    // whereas the console's store answers a request later and asynchronously.
    if (!answerForTest(listener))
      listener.onFailure(UNPAID, "Not paid", null);
  }

  public void requestReceipts(OuyaResponseListener<String> listener)
  {
    if (!answerForTest(listener))
      listener.onSuccess("{\"receipts\":[]}");
  }

  /** Test hook: answer lets a test answer the next request, once; then the store answers unpaid again. */
  public void setTestAnswer(Consumer<OuyaResponseListener<String>> answer)
  {
    testAnswer = answer;
  }

  private boolean answerForTest(OuyaResponseListener<String> listener)
  {
    Consumer<OuyaResponseListener<String>> answer = testAnswer;
    testAnswer = null;
    if (answer == null)
      return false;
    answer.accept(listener);
    return true;
  }
}
