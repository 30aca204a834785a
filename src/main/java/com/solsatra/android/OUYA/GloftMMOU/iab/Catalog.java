package com.solsatra.android.OUYA.GloftMMOU.iab;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public final class Catalog
{
  private Hashtable itemsByGroup = new Hashtable();
  private Hashtable itemsById = new Hashtable();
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

  public String findItemId(String paramString)
  {
    if (paramString != null)
    {
      Enumeration localEnumeration = this.itemsById.keys();
      while (localEnumeration.hasMoreElements())
      {
        Product localProduct = (Product)this.itemsById.get(localEnumeration.nextElement());
        if (paramString.equals(localProduct.getSection(InAppBilling.getString(0, 93)).getProperty(InAppBilling.getString(0, 65))))
          return localProduct.getId();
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

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setDescription(String paramString)
  {
    this.description = paramString;
  }

  public void setVersion(String paramString)
  {
    this.version = paramString;
  }

  public void setCurrency(String paramString)
  {
    this.currency = paramString;
  }

  public void setSignature(String paramString)
  {
    this.signature = paramString;
  }

  public void setToken(String paramString)
  {
    this.token = paramString;
  }

  public void setOrderId(String paramString)
  {
    this.orderId = paramString;
  }

  public void setPurchaseTime(String paramString)
  {
    this.purchaseTime = paramString;
  }

  public void setDeveloperPayload(String paramString)
  {
    this.developerPayload = paramString;
  }

  public void setProductType(String paramString)
  {
    this.productType = paramString;
  }

  public void setOriginalJson(String paramString)
  {
    this.originalJson = paramString;
  }

  public void setReceiptUrl(String paramString)
  {
    this.receiptUrl = paramString;
  }

  public void addItem(Product paramProduct)
  {
    if (paramProduct != null)
    {
      String str = paramProduct.getGroup();
      if (this.itemsByGroup.containsKey(str))
      {
        ArrayList localArrayList3 = (ArrayList)this.itemsByGroup.get(str);
        localArrayList3.add(paramProduct);
      }
      else
      {
        ArrayList localArrayList1 = new ArrayList();
        localArrayList1.add(paramProduct);
        this.itemsByGroup.put(str, localArrayList1);
      }
      this.itemsById.put(paramProduct.getId(), paramProduct);
    }
  }

  public ArrayList getItems(String paramString)
  {
    ArrayList localArrayList1 = null;
    if (paramString.equals(""))
    {
      if ((this.itemsById != null) && (this.itemsById.size() > 0))
      {
        localArrayList1 = new ArrayList();
        Enumeration localEnumeration = this.itemsByGroup.keys();
        while (localEnumeration.hasMoreElements())
        {
          String str1 = (String)localEnumeration.nextElement();
          ArrayList localArrayList2 = (ArrayList)this.itemsByGroup.get(str1);
          localArrayList1.addAll(localArrayList2);
        }
      }
    }
    else if (this.itemsByGroup.containsKey(paramString))
      localArrayList1 = (ArrayList)this.itemsByGroup.get(paramString);
    return localArrayList1;
  }

  private ArrayList getAllItems()
  {
    ArrayList localArrayList1 = null;
    if ((this.itemsById != null) && (this.itemsById.size() > 0))
    {
      localArrayList1 = new ArrayList();
      Enumeration localEnumeration = this.itemsByGroup.keys();
      while (localEnumeration.hasMoreElements())
      {
        String str = (String)localEnumeration.nextElement();
        ArrayList localArrayList2 = (ArrayList)this.itemsByGroup.get(str);
        localArrayList1.addAll(localArrayList2);
      }
    }
    return localArrayList1;
  }

  public int getItemCount()
  {
    int i = 0;
    if (this.itemsById != null)
      i = this.itemsById.size();
    return i;
  }

  public Product getItem(String paramString)
  {
    Product localProduct = null;
    if (this.itemsById.containsKey(paramString))
      localProduct = (Product)this.itemsById.get(paramString);
    return localProduct;
  }

  public void setItemProperty(String paramString1, String paramString2, String paramString3)
  {
    ((Product)this.itemsById.get(paramString1)).setProperty(paramString2, paramString3);
  }
}
