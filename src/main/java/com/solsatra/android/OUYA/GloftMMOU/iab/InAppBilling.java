/*
 * Keeps the last stored purchase strings in static fields and turns a section and index into a
 * key.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

final class InAppBilling
{
  // What the game last stored for a purchase; ReceiptListener hands these on with each restored one
  static String storedData;
  static String storedExtra;
  static String storedInfo;

  // Stands for a string table that the code hides and that is not here: one neutral key per
  // (section, index), the same every time, so that writer and reader of a key agree
  static String getString(int section, int index)
  {
    // Example: getString(12, 3) gives "12:3" and getString(1, 23) gives "1:23"; the colon keeps
    // each pair distinct.
    return section + ":" + index;
  }
}
