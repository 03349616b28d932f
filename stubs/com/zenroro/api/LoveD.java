// Stand-in for the zenroro ad SDK's string decoder (com.zenroro.api.LoveD). The SDK's key is not
// available, so the encoded names are handed back as they are.
package com.zenroro.api;

public class LoveD {
	public static String decodeString(String encoded) {
		return encoded;
	}
}
