package com.example.softupdate.data.models;

import kotlin.enums.a_2;

import entries.EntryList;

public enum ItemType {
   DATA_ITEM(1);

   /**
    * Built once when the class loads, from values(), and shared by every caller.
    */
   private static final EntryList<ItemType> entries = a_2.a(values());
   private final int type;

   public static EntryList<ItemType> getEntries() {
      return entries;
   }

   private ItemType(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }
}
