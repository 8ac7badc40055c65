// Stand-in for the OpenVPN for Android API (de.blinkt.openvpn.api): the interface ExternalOpenVPNService hands out on bind.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNAPIService extends IInterface {
    /** Starts a VPN from the text of an .ovpn config. */
    void startVPN(String inlineConfig) throws RemoteException;

    void disconnect() throws RemoteException;

    void registerStatusCallback(IOpenVPNStatusCallback cb) throws RemoteException;

    void unregisterStatusCallback(IOpenVPNStatusCallback cb) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNAPIService {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The binder itself when it implements this interface (the service runs in the app's
         * process); null otherwise, as there is no cross-process proxy.
         */
        public static IOpenVPNAPIService asInterface(IBinder obj) {
            return obj instanceof IOpenVPNAPIService ? (IOpenVPNAPIService) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
