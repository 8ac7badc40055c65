// Stand-in for the OpenVPN for Android API (de.blinkt.openvpn.api): the bound service; plays status and traffic reports without opening a tunnel.
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * startVPN(config) reads the config's "remote address [port]" line and reports CONNECTING, then
 * CONNECTED (message: the address) to the registered callbacks on the main looper; a config
 * without one reports NOPROCESS with "no remote". While connected it broadcasts
 * {@link #ACTION_TRAFFIC} to the app's package about once a second, with long extras "in" and
 * "out" (bytes per second from the device's total byte counters). disconnect() reports STOPPED.
 * The state is kept per process, so every bind sees the same VPN.
 */
public class ExternalOpenVPNService extends Service {
    public static final String ACTION_TRAFFIC = "de.blinkt.openvpn.VPN_TRAFFIC";
    public static final String EXTRA_IN = "in";
    public static final String EXTRA_OUT = "out";

    public static final String LEVEL_CONNECTING = "LEVEL_CONNECTING_NO_SERVER_REPLY_YET";
    public static final String LEVEL_CONNECTED = "LEVEL_CONNECTED";
    public static final String LEVEL_NOTCONNECTED = "LEVEL_NOTCONNECTED";

    private static final long TRAFFIC_INTERVAL_MS = 1000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final CopyOnWriteArrayList<IOpenVPNStatusCallback> callbacks = new CopyOnWriteArrayList<>();

    private static Context appContext;
    private static String uuid;
    private static String state;
    private static String message;
    private static String level;
    private static int session;

    private static long lastIn;
    private static long lastOut;
    private static long lastTime;

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {
        @Override
        public void startVPN(String inlineConfig) {
            ExternalOpenVPNService.startVpn(inlineConfig);
        }

        @Override
        public void disconnect() {
            ExternalOpenVPNService.stopVpn();
        }

        /** A new callback is sent the last status, if there was one, as the real service does. */
        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback cb) {
            if (cb == null || !callbacks.addIfAbsent(cb)) {
                return;
            }
            handler.post(() -> {
                if (state != null && callbacks.contains(cb)) {
                    send(cb, state, message, level);
                }
            });
        }

        @Override
        public void unregisterStatusCallback(IOpenVPNStatusCallback cb) {
            callbacks.remove(cb);
        }
    };

    private static final Runnable trafficTick = new Runnable() {
        @Override
        public void run() {
            if (!"CONNECTED".equals(state)) {
                return;
            }
            broadcastTraffic();
            handler.postDelayed(this, TRAFFIC_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (ExternalOpenVPNService.class) {
            appContext = getApplicationContext();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static void startVpn(String config) {
        handler.post(() -> {
            int current = ++session;
            handler.removeCallbacks(trafficTick);
            String[] remote = findRemote(config);
            uuid = UUID.randomUUID().toString();
            if (remote == null) {
                report("NOPROCESS", "no remote", LEVEL_NOTCONNECTED);
                return;
            }
            String address = remote[0];
            report("CONNECTING", address, LEVEL_CONNECTING);
            handler.post(() -> {
                if (session != current) {
                    return;
                }
                report("CONNECTED", address, LEVEL_CONNECTED);
                lastIn = deviceInBytes();
                lastOut = deviceOutBytes();
                lastTime = SystemClock.elapsedRealtime();
                handler.postDelayed(trafficTick, TRAFFIC_INTERVAL_MS);
            });
        });
    }

    private static void stopVpn() {
        handler.post(() -> {
            session++;
            handler.removeCallbacks(trafficTick);
            report("STOPPED", "", LEVEL_NOTCONNECTED);
        });
    }

    /** {address, port} of the first "remote" line (port "1194" when absent), or null. */
    static String[] findRemote(String config) {
        if (config == null) {
            return null;
        }
        for (String line : config.split("\\r?\\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length >= 2 && "remote".equals(parts[0])) {
                return new String[] {parts[1], parts.length >= 3 ? parts[2] : "1194"};
            }
        }
        return null;
    }

    private static void report(String newState, String newMessage, String newLevel) {
        state = newState;
        message = newMessage;
        level = newLevel;
        for (IOpenVPNStatusCallback cb : callbacks) {
            send(cb, newState, newMessage, newLevel);
        }
    }

    private static void send(IOpenVPNStatusCallback cb, String newState, String newMessage, String newLevel) {
        try {
            cb.newStatus(uuid, newState, newMessage, newLevel);
        } catch (RemoteException e) {
            callbacks.remove(cb);
        }
    }

    private static void broadcastTraffic() {
        Context context;
        synchronized (ExternalOpenVPNService.class) {
            context = appContext;
        }
        long in = deviceInBytes();
        long out = deviceOutBytes();
        long now = SystemClock.elapsedRealtime();
        long elapsed = Math.max(1L, now - lastTime);
        long inRate = Math.max(0L, in - lastIn) * 1000L / elapsed;
        long outRate = Math.max(0L, out - lastOut) * 1000L / elapsed;
        lastIn = in;
        lastOut = out;
        lastTime = now;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_TRAFFIC)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_IN, inRate)
                .putExtra(EXTRA_OUT, outRate);
        context.sendBroadcast(intent);
    }

    /** TrafficStats reports UNSUPPORTED (-1) where counters are missing: read as 0. */
    private static long deviceInBytes() {
        return Math.max(0L, TrafficStats.getTotalRxBytes());
    }

    private static long deviceOutBytes() {
        return Math.max(0L, TrafficStats.getTotalTxBytes());
    }
}
