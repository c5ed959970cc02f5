/*
 * Keeps one lazily created instance of this class behind a synchronized getter. Of the callbacks
 * it implements, only the two-argument a(w, Context) does anything: it creates an h once and keeps
 * it.
 */
package com.flurry.android.a.a;

import android.content.Context;

import com.flurry.sdk.cf;
import com.flurry.sdk.h;
import com.flurry.sdk.w;

public class a implements cf
{
	private static a a;
	private h b;
	
	public static synchronized a a()
	{
		if(a == null)
		{
			a = new a();
		}
		return a;
	}

	private a()
	{
	}

    @Override
    public void a(w source, Context context)
    {
        if (b == null) {
            this.b = new h();
        }
    }

    @Override
    public void b(w source, Context context) {
    }

	@Override
	public void a(w source)
	{
	}

	@Override
    public void c(w source, Context context) {
    }
	
	/**
	 * Returns null until a(w, Context) has run at least once.
	 */
	public h b()
	{
		return b;
	}
}
