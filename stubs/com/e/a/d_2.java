// Stand-in for the network monitor's receiver (com.e.a.d_2): reads connectivity on each change.
package com.e.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class d_2 extends BroadcastReceiver {
    /** The monitor to tell. */
    public WeakReference<b_2> a;

    @Override
    public void onReceive(Context context, Intent intent) {
        b_2 monitor = a == null ? null : a.get();
        if (monitor == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        monitor.a(info != null && info.isConnected());
    }
}
