// Stand-in for the console's purchase API (tv.ouya.console.api): not the real SDK.
package tv.ouya.console.api;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the store's receipts response. */
public class OuyaEncryptionHelper
{
  /** Parses a plain response: {"receipts":[{"identifier":"..."}, ...]}. */
  public List<Receipt> parseJSONReceiptResponse(String response) throws IOException
  {
    try
    {
      JSONArray array = new JSONObject(response).getJSONArray("receipts");
      List<Receipt> receipts = new ArrayList<Receipt>();
      for (int i = 0; i < array.length(); i++)
        receipts.add(new Receipt(array.getJSONObject(i).getString("identifier")));
      return receipts;
    }
    catch (JSONException e)
    {
      throw new IOException(e);
    }
  }

  /** No key ships with the project: no encrypted response passes the purchase check. */
  public List<Receipt> decryptReceiptResponse(JSONObject response, PublicKey publicKey)
      throws ParseException, GeneralSecurityException, JSONException, IOException
  {
    // Ignores both the response and the key and always throws, whereas the console's helper
    // decrypts the response with the key and returns its receipts.
    throw new GeneralSecurityException("stand-in: no encrypted response passes the purchase check");
  }
}
