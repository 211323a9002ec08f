// Stand-in for com.google.api.client.http.javanet.NetHttpTransport (google-http-client). The
// token verifier stand-in fetches nothing, so this transport never opens a connection.
package com.google.api.client.http.javanet;

public final class NetHttpTransport {
  private NetHttpTransport() {
  }

  public static final class Builder {
    public NetHttpTransport build() {
      return new NetHttpTransport();
    }
  }
}
