/*
 * Builds a read-only screen of SIM, mobile signal and network details for the device. onCreateView
 * inflates the layout, binds the text views and fills each one from TelephonyManager, WifiManager,
 * the interface list and Connectivity, each inside its own try so a failure shows a fallback label
 * instead of breaking the view. The signal label is filled later by MyPhoneStateListener, which
 * onCreateView registers and onDestroyView unregisters through the stored mTelephonyManager and
 * mPhoneStatelistener, so those two fields must stay the same objects between the two calls.
 */
package com.brilevo.settingapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.brilevo.settingapp.R;
import com.brilevo.settingapp.utils.Connectivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkFragment extends Fragment {
    TextView operatorName, simSerial, countrycode, signaltv, roamingtv, networktv, ipaddresstv, bssidtv, macaddrtv;
    TelephonyManager mTelephonyManager;
    MyPhoneStateListener mPhoneStatelistener;
    /**
     * Last GSM reading written by the listener; it stays 0 until the first callback arrives.
     */
    int gsmSignalStrength = 0;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootview = layoutInflater.inflate(R.layout.network_fragment, viewGroup, false);
        this.operatorName = rootview.findViewById(R.id.sim_operator_tv);
        this.simSerial = rootview.findViewById(R.id.simserial_tv);
        this.countrycode = rootview.findViewById(R.id.countrycode_tv);
        this.signaltv = rootview.findViewById(R.id.sigstrength_tv);
        this.roamingtv = rootview.findViewById(R.id.roaming_tv);
        this.networktv = rootview.findViewById(R.id.connected_tv);
        this.ipaddresstv = rootview.findViewById(R.id.ipaddress_tv);
        this.bssidtv = rootview.findViewById(R.id.bssid_tv);
        this.macaddrtv = rootview.findViewById(R.id.mac_tv);
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            // Only names longer than one character count, so an empty or one-character name shows
            // the missing-SIM text; a null name throws here and lands in the catch as Unknown.
            if (networkOperatorName.length() > 1) {
                this.operatorName.setText(networkOperatorName);
            } else {
                this.operatorName.setText("SIM CARD MISSING");
            }
        } catch (Exception e) {
            this.operatorName.setText("Unknown");
        }
        try {
            // The SIM serial is read only when READ_PHONE_STATE is granted.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                this.simSerial.setText(telephonyManager.getSimSerialNumber());
            } else {
                this.simSerial.setText("Unknown");
            }
        } catch (Exception e) {
            this.simSerial.setText("Unknown");
        }
        try {
            this.countrycode.setText(telephonyManager.getSimCountryIso());
        } catch (Exception e) {
            this.countrycode.setText("Unknown");
        }
        try {
            // Kept in a field because unregistering in onDestroyView must pass this same listener
            // instance.
            this.mPhoneStatelistener = new MyPhoneStateListener();
            this.mTelephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // The signal text view is written only from the signal-strength callback, so it keeps
            // its layout text until the first update arrives.
            this.mTelephonyManager.listen(this.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (telephonyManager.isNetworkRoaming()) {
                this.roamingtv.setText("Network in Roming");
            } else {
                this.roamingtv.setText("No Roming");
            }
        } catch (Exception e) {
            this.roamingtv.setText("Unknown");
        }
        try {
            this.ipaddresstv.setText(getLocalIpAddress());
        } catch (Exception e) {
            this.ipaddresstv.setText("Unknown");
        }
        try {
            WifiInfo connectionInfo =
                    ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo();
            // Both labels share one try, so a null WifiManager or connection info, or a failure in
            // either getter, sets both to Unknown.
            this.macaddrtv.setText(connectionInfo.getMacAddress());
            this.bssidtv.setText(connectionInfo.getBSSID());
        } catch (Exception e) {
            this.macaddrtv.setText("Unknown");
            this.bssidtv.setText("Unknown");
        }
        try {
            // Any connection that Connectivity does not report as mobile is labeled Wifi here.
            if (Connectivity.isConnected(getActivity())) {
                if (Connectivity.isConnectedMobile(getActivity())) {
                    this.networktv.setText("Mobile Data Connected");
                } else {
                    this.networktv.setText("Wifi Connected");
                }
            } else {
                this.networktv.setText("Not Connected");
            }
        } catch (Exception e) {
            this.networktv.setText("Unknown Status");
        }
        return rootview;
    }

    /** Stops the signal updates that onCreateView started; a new view starts them again. */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mTelephonyManager != null) {
            this.mTelephonyManager.listen(this.mPhoneStatelistener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts the GSM signal strength into bands: 99 (not known) is Unknown, 30 and up Good, 20 to 29
     * Average, 4 to 19 Weak, 3 and below Very weak. A value of exactly 20 hits the third branch
     * first, so it shows "Avarage ( 20 )", not Weak.
     */
    class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Each update overwrites both gsmSignalStrength and the label; the five branches together
         * cover every int value, so the label is rewritten on every callback.
         */
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            gsmSignalStrength = signalStrength.getGsmSignalStrength();
            if (gsmSignalStrength == 99) {
                signaltv.setText("Unknown");
            } else if (gsmSignalStrength >= 30) {
                signaltv.setText("Good ( " + gsmSignalStrength + " )");
            } else if (gsmSignalStrength >= 20 && gsmSignalStrength < 30) {
                signaltv.setText("Avarage ( " + gsmSignalStrength + " )");
            } else if (gsmSignalStrength <= 20 && gsmSignalStrength > 3) {
                signaltv.setText("Weak ( " + gsmSignalStrength + " )");
            } else if (gsmSignalStrength <= 3) {
                signaltv.setText("Very weak ( " + gsmSignalStrength + " )");
            }
        }
    }
}
