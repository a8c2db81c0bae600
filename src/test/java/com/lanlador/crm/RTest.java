/*
 * Checks that every id in R's nested classes keeps one packing: top byte 0x7f, a single type byte
 * per class, unique low 16-bit entries within a class, and a distinct type byte for each class.
 */
package com.lanlador.crm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RTest {
  @Test
  void idsKeepThePackingOfTheResourceTable() throws IllegalAccessException {
    assertEquals(2131820573, R.string.app_name);
    Set<Integer> types = new HashSet<>();
    Class<?>[] classes = R.class.getDeclaredClasses();
    // Exactly seven nested classes are expected, so adding or removing a resource type fails here.
    assertEquals(7, classes.length);
    for (Class<?> type : classes) {
      Set<Integer> entries = new HashSet<>();
      int typeByte = -1;
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(0x7f, id >>> 24, name);
        int idType = (id >>> 16) & 0xff;
        // The first field sets the class's type byte, and every later field must match it.
        if (typeByte < 0) typeByte = idType;
        assertEquals(typeByte, idType, name);
        assertTrue(entries.add(id & 0xffff), name + " repeats an entry");
      }
      // An empty class would leave typeByte at -1, so it is rejected before the type-byte check.
      assertFalse(entries.isEmpty(), type.getSimpleName());
      assertTrue(types.add(typeByte), type.getSimpleName() + " shares a type byte");
    }
  }
}
