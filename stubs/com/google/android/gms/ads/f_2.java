// Stand-in for the ads SDK's ad request.
package com.google.android.gms.ads;

public class f_2 {

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
