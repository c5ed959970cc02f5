// Stand-in for the Flurry SDK (not served by any registry here): the module interface that
// com.flurry.android.a.a.a implements. Only the members its callers use.
package com.flurry.sdk;

import android.content.Context;

public interface cf {
	void a(w source, Context context);

	void b(w source, Context context);

	void a(w source);

	void c(w source, Context context);
}
