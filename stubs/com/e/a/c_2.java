// Stand-in for the network monitor's listener (com.e.a.c_2).
package com.e.a;

public interface c_2 {
    /** Told of the connection state. */
    void a(boolean isConnected);
}
