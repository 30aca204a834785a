/*
 * Fills a Catalog with three products in two groups and checks how it lists, counts and looks them
 * up: by group, by id, and by the store id held in each product's section. The helper attaches
 * that section to each product, so the store-id lookup only works for products built this way.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest
{
  /**
   * Each product gets one section whose name and property key come from InAppBilling.getString(0,
   * 93) and getString(0, 65); findItemId is expected to find the product through that property's
   * value, the store id.
   */
  private static Product product(Catalog catalog, String id, String group, String storeId)
  {
    Product product = new Product();
    product.setId(id);
    product.setGroup(group);
    Section section = new Section();
    section.setName(InAppBilling.getString(0, 93));
    section.setProperty(InAppBilling.getString(0, 65), storeId);
    product.addSection(section);
    catalog.addItem(product);
    return product;
  }

  @Test
  public void productsAreListedCountedAndFound()
  {
    Catalog catalog = new Catalog();
    Product gems = product(catalog, "gems", "currency", "store.gems");
    Product gold = product(catalog, "gold", "currency", "store.gold");
    Product sword = product(catalog, "sword", "items", "store.sword");
    // A null item must be ignored: the count below stays 3.
    catalog.addItem(null);

    // List equality is order-sensitive, so a group's items must come back in the order they were
    // added.
    assertEquals(asList(gems, gold), catalog.getItems("currency"));
    assertEquals(asList(sword), catalog.getItems("items"));
    // An unknown group gives null, not an empty list.
    assertNull(catalog.getItems("armour"));
    // The empty group name returns every product; the set comparison that follows leaves their
    // order open.
    assertEquals(3, catalog.getItems("").size());
    assertEquals(new HashSet<Product>(asList(gems, gold, sword)), new HashSet<Product>(catalog.getItems("")));
    assertEquals(3, catalog.getItemCount());
    assertSame(sword, catalog.getItem("sword"));
    assertNull(catalog.getItem("shield"));
    assertEquals("gold", catalog.findItemId("store.gold"));
    assertNull(catalog.findItemId("store.shield"));
    // A null store id gives null without throwing.
    assertNull(catalog.findItemId(null));
  }
}
