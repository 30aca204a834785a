package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.text.Html;

import java.util.Hashtable;

final class Section
{
  private String name = "";
  private Hashtable properties = new Hashtable();

  public String toString()
  {
    return null;
  }

  public String getName()
  {
    return this.name;
  }

  public String getProperty(String paramString)
  {
    String str = "";
    if ((!this.properties.isEmpty()) && (this.properties.containsKey(paramString)))
      str = (String)this.properties.get(paramString);
    return str;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setProperty(String paramString1, String paramString2)
  {
    if ((paramString1 != null) && (paramString2 != null))
    {
      String str = paramString2;
      if ((paramString2.equals(InAppBilling.getString(0, 76))) || (paramString2.equals(InAppBilling.getString(0, 60))) || (paramString2.equals(InAppBilling.getString(0, 59))))
        str = Html.fromHtml(paramString2).toString();
      this.properties.put(paramString1, str);
    }
  }
}
