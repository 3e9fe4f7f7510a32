// Stand-in for the HERE SDK (not served): outcome of a search request.
package com.here.android.mpa.search;

public enum ErrorCode {
    NONE,
    NETWORK_COMMUNICATION
}
