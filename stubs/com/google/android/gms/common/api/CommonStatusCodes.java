// Stand-in for com.google.android.gms.common.api.CommonStatusCodes (play-services-basement): the
// status codes used here, with the real values.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
  public static final int NETWORK_ERROR = 7;
  public static final int DEVELOPER_ERROR = 10;
  public static final int CANCELED = 16;
}
