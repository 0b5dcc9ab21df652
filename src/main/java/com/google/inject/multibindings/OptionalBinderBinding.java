package com.google.inject.multibindings;

import com.google.inject.Binding;
import com.google.inject.Key;
import com.google.inject.spi.Element;

/**
 * Read-only view of an optional binding with its actual and default bindings.
 */
public interface OptionalBinderBinding<T> {

	 Binding<?> getActualBinding();
	  Binding<?> getDefaultBinding();
	  Key<T> getKey();
	  /**
	   * True if the element belongs to this optional binding.
	   */
	  boolean containsElement(Element element);


}
