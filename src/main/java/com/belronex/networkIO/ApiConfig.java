package com.belronex.networkIO;

import org.jetbrains.annotations.NotNull;

/*
 * Helper object class with all specific API related constants
 * */
public final class ApiConfig extends ConstantsHolder {

	// Base url for server
	@NotNull
	public static final String BASE_URL = "https://203.0.113.10/api/";

	public static final ApiConfig INSTANCE = new ApiConfig();

	private ApiConfig() {
		super(null);
	}
}
