/*
 * Gives each repository subclass the instance from HttpManager.getInstance, obtained in the
 * constructor.
 */
package com.quavolin.base;

import com.quavolin.http.HttpManager;

public abstract class BaseRepository
{
    private static final String TAG = "BaseModel";
    protected HttpManager mHttpManager;

    public BaseRepository()
    {
        mHttpManager = HttpManager.getInstance();
    }

}
