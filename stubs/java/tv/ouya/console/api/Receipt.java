// Stand-in for the console's purchase API (tv.ouya.console.api): not the real SDK.
package tv.ouya.console.api;

/** One paid purchase, as the store's receipts list it. */
public class Receipt
{
  private final String identifier;

  public Receipt(String identifier)
  {
    this.identifier = identifier;
  }

  public String getIdentifier()
  {
    return identifier;
  }
}
