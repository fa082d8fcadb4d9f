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

/**
 * Fills the network screen once, when the view is created. Each value sits in its own try, so a
 * failing call sets only that field to a fallback text. The signal strength is filled later by
 * MyPhoneStateListener.
 */
public class NetworkFragment extends Fragment {
    TextView operatorName, simSerial, countrycode, signaltv, roamingtv, networktv, ipaddresstv, bssidtv, macaddrtv;
    TelephonyManager mTelephonyManager;
    MyPhoneStateListener mPhoneStatelistener;
    int signalSupport = 0;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CharSequence onlySignalStrength;
        View inflate = layoutInflater.inflate(R.layout.network_fragment, viewGroup, false);
        this.operatorName = inflate.findViewById(R.id.sim_operator_tv);
        this.simSerial = inflate.findViewById(R.id.simserial_tv);
        this.countrycode = inflate.findViewById(R.id.countrycode_tv);
        this.signaltv = inflate.findViewById(R.id.sigstrength_tv);
        this.roamingtv = inflate.findViewById(R.id.roaming_tv);
        this.networktv = inflate.findViewById(R.id.connected_tv);
        this.ipaddresstv = inflate.findViewById(R.id.ipaddress_tv);
        this.bssidtv = inflate.findViewById(R.id.bssid_tv);
        this.macaddrtv = inflate.findViewById(R.id.mac_tv);
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            onlySignalStrength = telephonyManager.getNetworkOperatorName();
            // A name of 0 or 1 characters counts as no SIM, so an empty operator name shows "SIM
            // CARD MISSING". A null name throws and shows "Unknown".
            if (onlySignalStrength.length() > 1) {
                this.operatorName.setText(onlySignalStrength);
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
        } catch (Exception e2) {
            this.simSerial.setText("Unknown");
        }
        try {
            this.countrycode.setText(telephonyManager.getSimCountryIso());
        } catch (Exception e3) {
            this.countrycode.setText("Unknown");
        }
        try {
            this.mPhoneStatelistener = new MyPhoneStateListener();
            this.mTelephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // The signal text view is written only from the signal-strength callback, so it keeps
            // its layout text until the first update arrives.
            this.mTelephonyManager.listen(this.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            if (telephonyManager.isNetworkRoaming()) {
                this.roamingtv.setText("Network in Roming");
            } else {
                this.roamingtv.setText("No Roming");
            }
        } catch (Exception e5) {
            this.roamingtv.setText("Unknown");
        }
        try {
            this.ipaddresstv.setText(getLocalIpAddress());
        } catch (Exception e6) {
            this.ipaddresstv.setText("Unknown");
        }
        try {
            WifiInfo connectionInfo =
                    ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo();
            // The operator-name variable is reused here to hold the MAC address.
            onlySignalStrength = connectionInfo.getMacAddress();
            CharSequence bSSID = connectionInfo.getBSSID();
            this.macaddrtv.setText(onlySignalStrength);
            this.bssidtv.setText(bSSID);
        } catch (Exception e7) {
            this.macaddrtv.setText("Unknown");
            this.bssidtv.setText("Unknown");
        }
        try {
            // The mobile check runs only after a connection is confirmed. Any connection that is
            // not mobile is reported as Wi-Fi.
            if (Connectivity.isConnected(getActivity())) {
                if (Connectivity.isConnectedMobile(getActivity())) {
                    this.networktv.setText("Mobile Data Connected");
                } else {
                    this.networktv.setText("Wifi Connected");
                }
            } else {
                this.networktv.setText("Not Connected");
            }
        } catch (Exception e8) {
            this.networktv.setText("Unknown Status");
        }
        return inflate;
    }

    /** Stops the signal updates that onCreateView started; a new view starts them again. */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mTelephonyManager != null) {
            this.mTelephonyManager.listen(this.mPhoneStatelistener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. IPv6 addresses
     * are skipped. Returns null when none is found or when the interfaces cannot be listed.
     */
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
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            NetworkFragment.this.signalSupport = signalStrength.getGsmSignalStrength();
            if (NetworkFragment.this.signalSupport == 99) {
                NetworkFragment.this.signaltv.setText("Unknown");
            } else if (NetworkFragment.this.signalSupport >= 30) {
                NetworkFragment.this.signaltv.setText("Good ( " + NetworkFragment.this.signalSupport + " )");
            } else if (NetworkFragment.this.signalSupport >= 20 && NetworkFragment.this.signalSupport < 30) {
                NetworkFragment.this.signaltv.setText("Avarage ( " + NetworkFragment.this.signalSupport + " )");
            } else if (NetworkFragment.this.signalSupport <= 20 && NetworkFragment.this.signalSupport > 3) {
                NetworkFragment.this.signaltv.setText("Weak ( " + NetworkFragment.this.signalSupport + " )");
            } else if (NetworkFragment.this.signalSupport <= 3) {
                NetworkFragment.this.signaltv.setText("Very weak ( " + NetworkFragment.this.signalSupport + " )");
            }
        }
    }
}
