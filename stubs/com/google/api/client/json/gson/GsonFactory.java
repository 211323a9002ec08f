// Stand-in for com.google.api.client.json.gson.GsonFactory (google-http-client-gson): the JSON
// factory handed to the token verifier stand-in, which reads tokens with org.json itself.
package com.google.api.client.json.gson;

public final class GsonFactory {
}
