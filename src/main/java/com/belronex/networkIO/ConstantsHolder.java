package com.belronex.networkIO;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConstantsHolder {
	private ConstantsHolder() {
	}

	// Entry point for the constant holders, which pass null as the marker
	public ConstantsHolder(DefaultConstructorMarker constructorMarker) {
		this();
	}
}
