/*
 * Sample entity that adds a name to the inherited id and dates; the example controller and tests
 * read and write it as JSON.
 */
package com.norreza.climb.example;

import com.norreza.climb.framework.commons.domain.AbstractEntity;

public class Demo extends AbstractEntity {
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
