/*
 * Fills a screen of operating-system details: release, SDK level, security patch, bootloader,
 * kernel, VM version, build ID and fingerprint, and the installed Google Play services version.
 * onCreateView reads each value from Build, a system property, a uname call or the package
 * manager, mostly in its own try with an Unknown fallback, and returns the inflated view. The
 * version-code name is found by reflecting over the VERSION_CODES fields.
 */
package com.brilevo.settingapp.fragments;

import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilevo.settingapp.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class OsFragment extends Fragment {
    TextView osNametv, osVerstv, sdktv, secpattv, bootloadtv, kerneltv, kernelvertv, dalviktv, buildtv, buildfingertv, servicevertv;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootview = layoutInflater.inflate(R.layout.os_fragment, viewGroup, false);
        this.osNametv = rootview.findViewById(R.id.osname_tv);
        this.osVerstv = rootview.findViewById(R.id.osversion_tv);
        this.sdktv = rootview.findViewById(R.id.sdk_tv);
        this.secpattv = rootview.findViewById(R.id.sec_patch_tv);
        this.bootloadtv = rootview.findViewById(R.id.boot_tv);
        this.kerneltv = rootview.findViewById(R.id.kernel_tv);
        this.kernelvertv = rootview.findViewById(R.id.kernel_ver_tv);
        this.dalviktv = rootview.findViewById(R.id.dalvik_ver_tv);
        this.buildtv = rootview.findViewById(R.id.buildid_tv);
        this.buildfingertv = rootview.findViewById(R.id.fingerprint_tv);
        this.servicevertv = rootview.findViewById(R.id.play_ver_tv);
        try {
            this.osVerstv.setText(Build.VERSION.RELEASE);
        } catch (Exception e) {
            this.osVerstv.setText("Unknown");
        }
        try {
            // Concatenating with "" passes a String; passing the int directly would pick the
            // setText overload that treats it as a string resource ID.
            this.sdktv.setText("" + VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
            this.sdktv.setText("Unknown");
        }
        try {
            // SECURITY_PATCH exists only from API 23, so older devices get the fixed text.
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                this.secpattv.setText(VERSION.SECURITY_PATCH);
            } else {
                this.secpattv.setText("Not Supported");
            }
        } catch (Exception e) {
            this.secpattv.setText("Unknown");
        }
        try {
            this.bootloadtv.setText(Build.BOOTLOADER);
        } catch (Exception e) {
            this.bootloadtv.setText("Unknown");
        }
        this.kerneltv.setText("Linux");
        try {
            // getKernelVersion catches its own failures and returns an ERROR text, so a failed
            // command does not reach this catch.
            this.kernelvertv.setText(getKernelVersion());
        } catch (Exception e) {
            this.kernelvertv.setText("Unknown");
        }
        // The name is the first int VERSION_CODES field whose value is SDK_INT, or Unknown when none
        // is. API 19 and 20 are set directly instead.
        if (VERSION.SDK_INT == VERSION_CODES.KITKAT || VERSION.SDK_INT == VERSION_CODES.KITKAT_WATCH) {
            this.osNametv.setText("Kitkat");
        } else {
            try {
                this.osNametv.setText("Unknown");
                for (Field field : VERSION_CODES.class.getFields()) {
                    // getInt(null) reads the static field, and the type check skips fields that
                    // are not int, which getInt could not read. Example: on SDK_INT 28 the field
                    // P, whose value is 28, matches and its name is shown.
                    if (field.getType() == int.class && field.getInt(null) == VERSION.SDK_INT) {
                        this.osNametv.setText(field.getName());
                        break;
                    }
                }
            } catch (Exception e) {
                this.osNametv.setText("Unknown");
            }
        }
        try {
            this.dalviktv.setText(System.getProperty("java.vm.version"));
        } catch (Exception e) {
            e.printStackTrace();
            this.dalviktv.setText("Unknown");
        }
        try {
            this.buildtv.setText(Build.ID);
            this.buildfingertv.setText(Build.FINGERPRINT);
        } catch (Exception e) {
            this.buildtv.setText("Unknown");
            this.buildfingertv.setText("Unknown");
        }
        try {
            // Only NameNotFoundException is caught here, which the call throws when the package is
            // not installed; other exceptions leave this method.
            this.servicevertv.setText(getActivity().getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            this.servicevertv.setText("Unknown");
        }
        return rootview;
    }

    /**
     * Runs uname -a and returns the first line it prints, reading standard output when the command
     * exits with 0 and standard error otherwise; returns null if that stream is empty and an ERROR
     * text if anything throws.
     */
    public String getKernelVersion() {
        try {
            Process process = Runtime.getRuntime().exec("uname -a");
            // exitValue throws while the process is still running, so the wait must come first.
            process.waitFor();
            InputStream output = process.exitValue() == 0 ? process.getInputStream() : process.getErrorStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(output));
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (Exception e) {
            return "ERROR: " + e.getMessage();
        }
    }
}
