// Stand-in for the OpenVPN for Android API (de.blinkt.openvpn.api): receives status changes from the VPN service.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNStatusCallback extends IInterface {
    void newStatus(String uuid, String state, String message, String level) throws RemoteException;

    /** In-process binder for a callback; passed to IOpenVPNAPIService.registerStatusCallback. */
    abstract class Stub extends Binder implements IOpenVPNStatusCallback {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNStatusCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The binder itself when it is an in-process callback, else null. */
        public static IOpenVPNStatusCallback asInterface(IBinder obj) {
            return obj instanceof IOpenVPNStatusCallback ? (IOpenVPNStatusCallback) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
