/*
 * Holds a named group of string properties inside a Product, which keys it by getName. getProperty
 * returns "" for a missing key. setProperty drops null keys and values and converts the same three
 * fixed values from HTML to plain text, just as Product does.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.text.Html;

import java.util.Hashtable;

final class Section
{
  private String name = "";
  private Hashtable<String, String> properties = new Hashtable<String, String>();

  public String toString()
  {
    return null;
  }

  public String getName()
  {
    return this.name;
  }

  public String getProperty(String key)
  {
    String value = "";
    if ((!this.properties.isEmpty()) && (this.properties.containsKey(key)))
      value = this.properties.get(key);
    return value;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setProperty(String key, String value)
  {
    if ((key != null) && (value != null))
    {
      String text = value;
      if ((value.equals(InAppBilling.getString(0, 76))) || (value.equals(InAppBilling.getString(0, 60))) || (value.equals(InAppBilling.getString(0, 59))))
        text = Html.fromHtml(value).toString();
      this.properties.put(key, text);
    }
  }
}
