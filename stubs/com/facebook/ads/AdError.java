// Stand-in for the Audience Network ad error: no ad service here.
package com.facebook.ads;

public class AdError {
}
