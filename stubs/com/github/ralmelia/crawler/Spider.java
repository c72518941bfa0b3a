// Stand-in for the host app's own base class of spiders: the host supplies the real one at run time.
package com.github.ralmelia.crawler;

import android.content.Context;

public class Spider {

    public void init(Context context, String extend) throws Exception {
    }
}
