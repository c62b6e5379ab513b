/*
 * Single-constant enum carrying an int code, 1 for DATA_ITEM, with its constants also exposed as a
 * Kotlin EnumEntries list built once from values().
 */
package com.example.softupdate.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
   DATA_ITEM(1);

   private static final EnumEntries<ItemType> entries = EnumEntriesKt.enumEntries(values());
   private final int type;

   public static EnumEntries<ItemType> getEntries() {
      return entries;
   }

   private ItemType(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }
}
