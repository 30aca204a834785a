package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.text.Html;

import java.util.Hashtable;

final class Product
{
  private String name = "";
  private String group = "";
  private String id = "";
  private String category = "";
  private Hashtable properties = new Hashtable();
  private Hashtable sections = new Hashtable();
  public String toString()
  {
    return null;
  }

  public Section getNamedSection()
  {
    return getSection(this.name);
  }

  public Section getSection(String paramString)
  {
    Section localSection = null;
    if (!this.sections.isEmpty())
      localSection = (Section)this.sections.get(paramString);
    return localSection;
  }

  public String getProperty(String paramString)
  {
    String str = "";
    if ((!this.properties.isEmpty()) && (this.properties.containsKey(paramString)))
      str = (String)this.properties.get(paramString);
    return str;
  }

  public String getId()
  {
    return this.id;
  }

  public String getName()
  {
    return this.name;
  }

  private int getSectionCount()
  {
    int i = 0;
    if (this.sections != null)
      i = this.sections.size();
    return i;
  }

  private String getCategory()
  {
    return this.category;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public String getGroup()
  {
    return this.group;
  }

  public void setCategory(String paramString)
  {
    this.category = paramString;
  }

  public void addSection(Section paramSection)
  {
    if (paramSection != null)
      this.sections.put(paramSection.getName(), paramSection);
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

  public void setGroup(String paramString)
  {
    this.group = paramString;
  }
}
