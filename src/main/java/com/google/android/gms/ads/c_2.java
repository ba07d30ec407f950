package com.google.android.gms.ads;

public abstract class c_2 {
    public abstract void O();

    public abstract void f();

    public abstract void g(LoadAdError value);

    /**
     * The only member with a default body, so subclasses need not override it.
     */
    public void h() {
    }

    public abstract void l();

    public abstract void p();
}
