/*
 * Holds one value of type T, fixed at construction and read through getValue.
 */
package com.pririrel;

public final class Holder<T> {
   protected T value;

   public Holder(T value) {
      this.value = value;
   }

   public final T getValue() {
      return this.value;
   }
}
