// Stand-in for the ads SDK's show error.
package com.google.android.gms.ads;

public class a_2 {
}
