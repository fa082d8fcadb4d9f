/*
 * Shows device identity values in a fragment layout: manufacturer, model, board, serial and
 * primary CPU ABI from android.os.Build, the device ID from TelephonyManager, and the default
 * locale's language name. Each value is set once in onCreateView. Every lookup except the language
 * sits in its own try, so a failure shows "Unknown" for that field only. The class also holds two
 * private helpers: one reads an input stream into text and one counts CPU core directories.
 */
package com.brilevo.settingapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.brilevo.settingapp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceFragment extends Fragment {

    TextView mantv,modeltv,imeitv,boardtv,langtv,serialtv,cpuarchtv;


    public DeviceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootview = inflater.inflate(R.layout.device_fragment,container,false);

        mantv = rootview.findViewById(R.id.manufacture_tv);
        modeltv = rootview.findViewById(R.id.model_tv);
        imeitv = rootview.findViewById(R.id.imei_tv);
        boardtv = rootview.findViewById(R.id.board_tv);
        langtv = rootview.findViewById(R.id.language_tv);
        serialtv = rootview.findViewById(R.id.serial_tv);
        cpuarchtv = rootview.findViewById(R.id.cpuarch_tv);

        try{
        mantv.setText(Build.MANUFACTURER);
        modeltv.setText(Build.MODEL);}
        catch (Exception ex){
            mantv.setText("Unknown");
            modeltv.setText("Unknown");
        }

        try{
          // getActivity() must be non-null here; if it is null or getDeviceId throws, the catch
          // shows "Unknown".
          TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
          String permission = Manifest.permission.READ_PHONE_STATE;
          // The device ID is read only when READ_PHONE_STATE is granted; without it the field
          // shows a notice instead.
          int res = ActivityCompat.checkSelfPermission(getActivity(), permission);
          if (res != PackageManager.PERMISSION_GRANTED) {
              imeitv.setText("Permission not Granted");
          }else {imeitv.setText(tm.getDeviceId());}}
          catch (Exception ex){ imeitv.setText("Unknown");}

          try{
          boardtv.setText(Build.BOARD);}catch (Exception ex){
              boardtv.setText("Unknown");
          }

          // The language name is given in the default locale, for example "English". This line has
          // no catch.
          langtv.setText(Locale.getDefault().getDisplayLanguage());

          try{
          serialtv.setText(Build.SERIAL);}catch (Exception ex){
              serialtv.setText("Unknown");
          }

          try {
              cpuarchtv.setText(Build.CPU_ABI);
          }catch (Exception ex){
              cpuarchtv.setText("Unknown");
          }



        return rootview;
    }

    /**
     * Reads the stream line by line and adds a newline after each line, so lines "a" and "b"
     * become "a\nb\n". The reader is closed in finally even after a read error.
     */
    private static String getStringFromInputStream(InputStream is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

        } catch (IOException e) {
            // read errors are ignored; whatever was read so far is returned
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
        return  sb.toString();
    }


    /**
     * Counts entries under the CPU sysfs directory whose whole name is "cpu" plus exactly one
     * digit. So cpu0 to cpu7 gives 8, while cpufreq and cpuidle are skipped.
     */
    private int getNumOfCores() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            });
            // listFiles returns null when the directory cannot be listed; the resulting
            // NullPointerException falls to the catch, which reports 1.
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

    }

}
