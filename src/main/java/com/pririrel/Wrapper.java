/*
 * Holds a single value of type T set by the constructor; getValue returns it.
 */
package com.pririrel;

public final class Wrapper<T> {
   protected T value;

   public Wrapper(T value) {
      this.value = value;
   }

   public final T getValue() {
      return this.value;
   }
}
