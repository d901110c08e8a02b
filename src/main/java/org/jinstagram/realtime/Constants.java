/*
 * Holds the subscription endpoint URL and the request parameter names for push subscriptions in
 * one package-private place.
 */
package org.jinstagram.realtime;

class Constants {

	public static final String 	SUBSCRIPTION_ENDPOINT = "https://api.instagram.com/v1/subscriptions/";
	// push application data
	public static final String CLIENT_ID = "client_id";
	public static final String CLIENT_SECRET = "client_secret";
	public static final String CALLBACK_URL = "callback_url";
	public static final String VERIFY_TOKEN = "verify_token";
	/**
	 * The key for the subscription type is the literal "object", not a name containing "type".
	 */
	public static final String SUBSCRIPTION_TYPE = "object";
	public static final String ASPECT = "aspect";
	public static final String OBJECT_ID = "object_id";
	public static final String LATITUDE = "lat";
	public static final String LONGITUDE = "lng";
    public static final String RADIUS = "radius";
}
