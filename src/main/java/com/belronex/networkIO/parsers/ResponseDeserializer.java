/*
 * Base class for the Gson deserializers that build BaseResponse models. Subclasses read the shared
 * responseCode and responseMessages fields through parseResponseCode and parseResponseMessage.
 * They read their own fields through typed getters that catch any exception, log it with Logger,
 * and return a fixed default: "" for strings, 0, 0.0 or false for primitives, and null for
 * objects, arrays and dates. A missing key, an explicit JSON null and a value of the wrong type
 * all fall back the same way. getBytes is the one reader that catches nothing.
 */
package com.belronex.networkIO.parsers;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.utils.ExtensionMethodsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import com.orhanobut.logger.Logger;

public abstract class ResponseDeserializer<V extends BaseResponse>
		implements JsonDeserializer<V> {

	public final int parseResponseCode(@NotNull JsonObject jsonObj) {
		// A missing or non-numeric responseCode gives 0, which matches no ResponseCodes constant
		// and so reaches the subscribers' default branch.
		return getInt(jsonObj, "responseCode");
	}

	@NotNull
	public final String parseResponseMessage(@NotNull JsonObject jsonObj) {
		// A missing or non-array responseMessages field returns "", the same result as an empty
		// array.
		JsonArray messages = getArray(jsonObj, "responseMessages");
		if (messages != null) {
			String message = "";

			// Joins all messages, one per line
			for (JsonElement element : messages) {
				// The separator goes only between entries: ["A","B"] becomes "A \nB", and ["A"]
				// stays "A".
				if (message.length() > 0) {
					message = message + " \n";
				}
				message = message + element.getAsString();
			}

			return message;
		}
		return "";

	}


	/**
	 * Returns false both when the key is absent and when it maps to JSON null.
	 */
	public final boolean hasKey(@NotNull JsonObject jsonObj, @NotNull String key) {
		if (!jsonObj.has(key)) {
			return false;
		} else {
			JsonElement element = jsonObj.get(key);
			return !element.isJsonNull();

		}
	}

	@NotNull
	public final String getString(@NotNull JsonObject jsonObj, @NotNull String key) {
		try {
			JsonElement element = jsonObj.get(key);
			String s;
			s = element.getAsString();

			return s;
		} catch (Exception ex) {
			Logger.e("Parse String Error:  " + ex.getMessage(), new Object[0]);
			return "";
		}

	}

	public final int getInt(@NotNull JsonObject jsonObj, @NotNull String key) {
		int s;
		try {
			JsonElement element = jsonObj.get(key);
			// A missing key, JSON null or text such as "abc" all end in the catch and give 0.
			s = element.getAsInt();
			return s;

		} catch (Exception ex) {
			Logger.e("Parse Int Error:  " + ex.getMessage(), new Object[0]);
			return 0;
		}

	}

	public final double getDouble(@NotNull JsonObject jsonObj, @NotNull String key) {
		double s;
		try {
			JsonElement element = jsonObj.get(key);
			// Returns 0.0 on any failure, so callers cannot tell a missing amount from a zero
			// amount.
			s = element.getAsDouble();
			return s;
		} catch (Exception ex) {
			Logger.e("Double Int Error:  " + ex.getMessage(), new Object[0]);
			return 0.0D;
		}

	}

	public final boolean getBoolean(@NotNull JsonObject jsonObj, @NotNull String key) {
		boolean s;

		try {
			JsonElement element = jsonObj.get(key);
			// Any failure gives false, the same as a real false value.
			s = element.getAsBoolean();
			return s;
		} catch (Exception ex) {
			Logger.e("Boolean Int Error:  " + ex.getMessage(), new Object[0]);
			return false;
		}

	}

	@Nullable
	public final JsonObject getObject(@NotNull JsonObject jsonObj, @NotNull String key) {
		JsonObject s;

		try {
			JsonElement element = jsonObj.get(key);
			// Returns null when the key is absent or its value is not a JSON object, for example
			// an array.
			s = element.getAsJsonObject();
			return s;
		} catch (Exception ex) {
			Logger.e("Object Int Error:  " + ex.getMessage(), new Object[0]);
			return null;
		}

	}

	@Nullable
	public final JsonArray getArray(@NotNull JsonObject jsonObj, @NotNull String key) {

		JsonArray s;

		try {
			JsonElement element = jsonObj.get(key);
			// Returns null when the value is absent or not an array; callers check for null before
			// iterating.
			s = element.getAsJsonArray();
			return s;
		} catch (Exception ex) {
			Logger.e("Parse Array Error:  " + ex.getMessage(), new Object[0]);
			return null;
		}

	}

	// Default-argument entry: bit 4 of the mask selects the default pattern
	public static Date getDate(
			ResponseDeserializer deserializer,
			JsonObject jsonObj,
			String key,
			String pattern,
			int mask,
			Object marker) {
		// Any non-null marker is rejected, so this entry point works only when it is called with
		// null.
		if (marker != null) {
			throw new UnsupportedOperationException(
					"Super calls with default arguments not supported in this target, function: parseDate");
		} else {
			// Example: a mask of 4 or 6 replaces the given pattern with "dd-MM-yyyy", while a mask
			// of 0 or 2 keeps the caller's pattern.
			if ((mask & 4) != 0) {
				pattern = "dd-MM-yyyy";
			}

			return deserializer.getDate(jsonObj, key, pattern);
		}
	}

	@Nullable
	public final Date getDate(@NotNull JsonObject jsonObj, @NotNull String key, @NotNull String pattern) {
		try {
			// The string comes from getString, so a missing key reaches toDate as "". Any
			// exception from toDate is logged and turned into null.
			return ExtensionMethodsKt.toDate(getString(jsonObj, key), pattern);
		} catch (Exception ex) {
			Logger.e("Parse Date Error:  " + ex.getMessage(), new Object[0]);
			return null;
		}

	}

	@Nullable
	public final byte[] getBytes(@NotNull JsonObject jsonObj, @NotNull String key) {
		// Nothing catches here, so an IllegalArgumentException that Base64.decode throws for
		// malformed input propagates to the caller.
		return Base64.decode(getString(jsonObj, key), Base64.DEFAULT);
	}

}
