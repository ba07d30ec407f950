package com.garvovo.platforms.admob;

import com.garvovo.platforms.admob.base.BasePlatform;

/**
 * Other code reaches this platform through the shared static instance. The constructor is
 * protected, so a new one can only be made from this package or a subclass.
 */
public class AdmobPlatform extends BasePlatform
{
    public static AdmobPlatform instance = new AdmobPlatform();

    protected AdmobPlatform(){

    }
}
