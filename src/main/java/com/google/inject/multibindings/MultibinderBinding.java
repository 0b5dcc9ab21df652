package com.google.inject.multibindings;

import com.google.inject.Binding;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.spi.Element;

import java.util.List;

/**
 * Read-only view of a set multibinding, as seen through the SPI.
 */
public interface MultibinderBinding<T> {

   List<Binding<?>> getElements();

   Key<T> getSetKey();

   TypeLiteral<?> getElementTypeLiteral();

   boolean permitsDuplicates();

   /**
    * True if the element belongs to this multibinding.
    */
   boolean containsElement(Element element);
}
