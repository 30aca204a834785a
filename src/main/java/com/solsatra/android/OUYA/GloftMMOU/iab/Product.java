/*
 * Represents one catalog item: identity fields, a table of string properties and a table of
 * Sections keyed by section name. getProperty returns "" and getSection returns null when nothing
 * is stored, rather than failing.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.text.Html;

import java.util.Hashtable;

final class Product
{
  private String name = "";
  private String group = "";
  private String id = "";
  private String category = "";
  private Hashtable<String, String> properties = new Hashtable<String, String>();
  private Hashtable<String, Section> sections = new Hashtable<String, Section>();
  public String toString()
  {
    return null;
  }

  /**
   * Looks up the section whose name equals this product's name, so setName must run before this
   * can find anything.
   */
  public Section getNamedSection()
  {
    return getSection(this.name);
  }

  public Section getSection(String name)
  {
    Section section = null;
    if (!this.sections.isEmpty())
      section = this.sections.get(name);
    return section;
  }

  public String getProperty(String key)
  {
    String value = "";
    if ((!this.properties.isEmpty()) && (this.properties.containsKey(key)))
      value = this.properties.get(key);
    return value;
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
    int count = 0;
    if (this.sections != null)
      count = this.sections.size();
    return count;
  }

  private String getCategory()
  {
    return this.category;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getGroup()
  {
    return this.group;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  /**
   * Sections are keyed by their name at the time they are added, so set the section's name first.
   * A second section with the same name replaces the first.
   */
  public void addSection(Section section)
  {
    if (section != null)
      this.sections.put(section.getName(), section);
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * A null key or value is silently dropped. A value equal to one of three fixed strings is run
   * through Html.fromHtml and stored as plain text with its HTML markup resolved; any other value
   * is stored unchanged.
   */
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

  public void setGroup(String group)
  {
    this.group = group;
  }
}
