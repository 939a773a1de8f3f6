// Stand-in for JPush's JCommonService (cn.jpush.android.service), the service the push SDK keeps
// its connection in. No push service is built in: it runs nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
