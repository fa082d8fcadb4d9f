/*
 * Shows display and GPU details in a fragment layout. onCreateView reads the screen resolution,
 * diagonal size, density and refresh rate from the window manager and display metrics. For the GPU
 * it adds a temporary GLSurfaceView to the root layout. Once the GL thread creates the surface,
 * the renderer reads the renderer, vendor and version strings, posts them to the UI thread, and
 * removes the surface view again. So the GPU fields fill in after onCreateView has returned.
 */
package com.brilevo.settingapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilevo.settingapp.R;

import java.text.DecimalFormat;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DisplayFragment extends Fragment {

    /**
     * Temporary surface used only to obtain a GL context; it is removed after the surface is first
     * created.
     */
    private GLSurfaceView mGlSurfaceView;
    RelativeLayout rootLayout;
    TextView screenSize,screenReso,screenDensity,refreshRate,gputv,gpuvertv,openGLver;

    public DisplayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.display_fragment, container, false);

        // setRenderer must be called before the view is attached. The root of display_fragment
        // must be a RelativeLayout for the cast below to succeed.
        mGlSurfaceView = new GLSurfaceView(getActivity());
        mGlSurfaceView.setRenderer(mGlRenderer);
        rootLayout = (RelativeLayout)rootview;
        rootLayout.addView(mGlSurfaceView);

        screenSize = rootview.findViewById(R.id.screensize_tv);
        screenReso = rootview.findViewById(R.id.screenReso_tv);
        screenDensity = rootview.findViewById(R.id.screenDen_tv);
        refreshRate = rootview.findViewById(R.id.refreshrate_tv);
        gputv = rootview.findViewById(R.id.gpu_tv);
        gpuvertv = rootview.findViewById(R.id.vendor_tv);
        openGLver = rootview.findViewById(R.id.gl_version_tv);



        try{
        String screenresol= getScreenResolution(getActivity());
        screenReso.setText(screenresol+" Pixel");

        double inches = getScreenSizeInches(getActivity());
        // This DecimalFormat uses the default locale, so the separator may be a comma; 6.443
        // becomes "6.44".
        String inc = new DecimalFormat("##.00").format(inches);
        screenSize.setText(inc+" Inches");}catch (Exception ex){
            ex.printStackTrace();
            screenReso.setText("Unknown");
            screenSize.setText("Unknown");
        }

        try{
        final DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // densityDpi is the platform's density bucket, not the measured xdpi and ydpi used for the
        // diagonal.
        int dpi = metrics.densityDpi;
        screenDensity.setText(dpi+" dpi"); }catch (Exception ex){ex.printStackTrace();screenDensity.setText("Unknown");}

        try{
        float refreshRates = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        refreshRate.setText(new DecimalFormat("##.00").format(refreshRates)+" Hz");} catch (Exception ex){ ex.printStackTrace(); refreshRate.setText("Unknown");}

        return rootview;
    }

    /**
     * Computes the diagonal in inches from the pixel size and the physical pixels per inch on each
     * axis.
     */
    public double getScreenSizeInches(Activity context){

        Display mdisp = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mdisp.getMetrics(mDisplayMetrics);

        // Starts from the metrics size, which may leave out system decorations. It is replaced
        // below by the raw or real size where the platform offers it.
        int realWidth = mDisplayMetrics.widthPixels;
        int realHeight = mDisplayMetrics.heightPixels;

        // Reflection failures are ignored, which keeps the metrics size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {//for devices with api level from 14 up to 16
            try {
                realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(mdisp);
                realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(mdisp);
            } catch (Exception ignored) {
            }

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // real metrics including system decorations
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(mdisp, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;
            } catch (Exception ignored) {
            }
        }



        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: 1080x2340 at 400 dpi on both axes gives 2.7 and 5.85 inches, so the diagonal is
        // sqrt(7.29 + 34.2225), about 6.44.
        double x = Math.pow(realWidth / dm.xdpi, 2);
        double y = Math.pow(realHeight / dm.ydpi, 2);
        double screenDiagonal = Math.sqrt(x + y); // inches

        return screenDiagonal;
    }

    /**
     * Uses getMetrics only, so the result can be smaller than the real size used for the diagonal.
     */
    private String getScreenResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * The renderer exists only to reach a GL context; its frame and size callbacks do nothing.
     */
    private GLSurfaceView.Renderer mGlRenderer = new GLSurfaceView.Renderer() {


        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs on the GL thread with a current context, which glGetString needs. The strings
            // are kept in finals for the UI runnable.
            final String GPU_RENDERER = gl.glGetString(GL10.GL_RENDERER);
            final String GPU_VENDOR = gl.glGetString(GL10.GL_VENDOR);
            final String OPEN_GL_VER = gl.glGetString(GL10.GL_VERSION);
            // The fragment must still be attached when the surface is created, or
            // getActivity() is null here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Text views may only be changed on the UI thread, hence the runOnUiThread
                    // post. The surface view is removed once the strings are read, since it has no
                    // further use.
                    gputv.setText(GPU_RENDERER);
                    gpuvertv.setText(GPU_VENDOR);
                    openGLver.setText(OPEN_GL_VER);
                    rootLayout.removeView(mGlSurfaceView);
                }
            });

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    };
}
