/*
 * Holds a store catalog of products indexed two ways, by group in per-group lists and by id in a
 * flat table, plus string fields describing the catalog and a purchase (order id, token,
 * signature, receipt URL and so on). addItem is the only method that writes both indexes, which
 * keeps them in step. getItems, getItem, findItemId and getItemCount only read from them. Every
 * string field starts as an empty string, so its getter returns "" until a setter changes it.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public final class Catalog
{
  /**
   * Maps each group name to its products in the order addItem received them. A duplicate id adds a
   * second entry to the group's list.
   */
  private Hashtable<String, ArrayList<Product>> itemsByGroup = new Hashtable<String, ArrayList<Product>>();
  /**
   * Maps each id to its product and is used for counting and lookup by id. A later product with
   * the same id replaces the earlier one here.
   */
  private Hashtable<String, Product> itemsById = new Hashtable<String, Product>();
  private String name = "";
  private String description = "";
  private String version = "";
  private String currency = "";
  private String signature = "";
  private String token = "";
  private String orderId = "";
  private String purchaseTime = "";
  private String developerPayload = "";
  private String productType = "";
  private String originalJson = "";
  private String receiptUrl = "";
  public String toString()
  {
    return null;
  }

  public String getName()
  {
    return name;
  }

  /**
   * Scans every product and compares storeId with one property of one named section, returning the
   * first matching product's id. The scan follows Hashtable key order, so when several products
   * match, which one is returned is not fixed. A null storeId or no match gives null.
   */
  public String findItemId(String storeId)
  {
    if (storeId != null)
    {
      Enumeration<String> ids = this.itemsById.keys();
      while (ids.hasMoreElements())
      {
        Product product = this.itemsById.get(ids.nextElement());
        if (storeId.equals(product.getSection(InAppBilling.getString(0, 93)).getProperty(InAppBilling.getString(0, 65))))
          return product.getId();
      }
    }
    return null;
  }

  private String getDescription()
  {
    return this.description;
  }

  public String getVersion()
  {
    return this.version;
  }

  private String getCurrency()
  {
    return this.currency;
  }

  private String getSignature()
  {
    return this.signature;
  }

  private String getToken()
  {
    return this.token;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public String getPurchaseTime()
  {
    return this.purchaseTime;
  }

  public String getDeveloperPayload()
  {
    return this.developerPayload;
  }

  public String getProductType()
  {
    return this.productType;
  }

  public String getOriginalJson()
  {
    return this.originalJson;
  }

  public String getReceiptUrl()
  {
    return this.receiptUrl;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public void setCurrency(String currency)
  {
    this.currency = currency;
  }

  public void setSignature(String signature)
  {
    this.signature = signature;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public void setPurchaseTime(String purchaseTime)
  {
    this.purchaseTime = purchaseTime;
  }

  public void setDeveloperPayload(String developerPayload)
  {
    this.developerPayload = developerPayload;
  }

  public void setProductType(String productType)
  {
    this.productType = productType;
  }

  public void setOriginalJson(String originalJson)
  {
    this.originalJson = originalJson;
  }

  public void setReceiptUrl(String receiptUrl)
  {
    this.receiptUrl = receiptUrl;
  }

  /**
   * A null product is ignored. The group's list is created the first time that group appears, then
   * the product is also indexed by id, so both tables see every added product.
   */
  public void addItem(Product product)
  {
    if (product != null)
    {
      String group = product.getGroup();
      if (this.itemsByGroup.containsKey(group))
      {
        ArrayList<Product> groupItems = this.itemsByGroup.get(group);
        groupItems.add(product);
      }
      else
      {
        ArrayList<Product> groupItems = new ArrayList<Product>();
        groupItems.add(product);
        this.itemsByGroup.put(group, groupItems);
      }
      this.itemsById.put(product.getId(), product);
    }
  }

  /**
   * An empty group name merges every group's list into a new list, or gives null when the catalog
   * is empty. A named group returns its stored list itself, so changing that list changes the
   * catalog. An unknown group gives null.
   */
  public ArrayList<Product> getItems(String group)
  {
    ArrayList<Product> items = null;
    if (group.equals(""))
    {
      if ((this.itemsById != null) && (this.itemsById.size() > 0))
      {
        items = new ArrayList<Product>();
        // Hashtable key order is unspecified, so the merged list keeps the order within each group
        // but not the order between groups.
        Enumeration<String> groups = this.itemsByGroup.keys();
        while (groups.hasMoreElements())
        {
          String groupName = groups.nextElement();
          ArrayList<Product> groupItems = this.itemsByGroup.get(groupName);
          items.addAll(groupItems);
        }
      }
    }
    else if (this.itemsByGroup.containsKey(group))
      items = this.itemsByGroup.get(group);
    return items;
  }

  /**
   * Performs the same merge as getItems with an empty group name, including null for an empty
   * catalog.
   */
  private ArrayList<Product> getAllItems()
  {
    ArrayList<Product> items = null;
    if ((this.itemsById != null) && (this.itemsById.size() > 0))
    {
      items = new ArrayList<Product>();
      Enumeration<String> groups = this.itemsByGroup.keys();
      while (groups.hasMoreElements())
      {
        String groupName = groups.nextElement();
        ArrayList<Product> groupItems = this.itemsByGroup.get(groupName);
        items.addAll(groupItems);
      }
    }
    return items;
  }

  /**
   * Counts distinct ids. After two products with id x are added under one group, this gives 1
   * while that group's list holds 2.
   */
  public int getItemCount()
  {
    int count = 0;
    if (this.itemsById != null)
      count = this.itemsById.size();
    return count;
  }

  public Product getItem(String id)
  {
    Product product = null;
    if (this.itemsById.containsKey(id))
      product = this.itemsById.get(id);
    return product;
  }

  /**
   * For an id not in the catalog, get returns null and this call throws NullPointerException, so
   * check with getItem first.
   */
  public void setItemProperty(String id, String key, String value)
  {
    this.itemsById.get(id).setProperty(key, value);
  }
}
